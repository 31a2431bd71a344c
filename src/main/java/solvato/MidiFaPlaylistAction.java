/*
 * Lists the file archive and playlist targets a MIDI event can be mapped to, alongside ActionType.
 * Each constant carries a key with an fa. or pl. prefix matching its category, a description and a
 * ControlCategory. The constructor substitutes the key for a missing description. fromKey looks
 * constants up by enum name rather than by key.
 */
package solvato;

public enum MidiFaPlaylistAction implements MappingTarget {
    ACTION_MIDI_SCROLL_FA_TREE("fa.scroll_fa_tree", "scroll fa tree", ControlCategory.FILEARCHIVE),
    ACTION_MIDI_SCROLL_FA("fa.scroll_fa_table", "scroll fa table", ControlCategory.FILEARCHIVE),
    ACTION_MIDI_EXPAND_OR_COLLAPSE_FA_TREE("fa.expand_or_collapse_fa_tree", "expand or collaps fa tree", ControlCategory.FILEARCHIVE),
    ACTION_MIDI_LOAD_SELECTED_TRACK_FA("fa.load_selected_track", "fa load selected track", ControlCategory.FILEARCHIVE),
    ACTION_MIDI_SCROLL_PLAYLIST("pl.scroll_playlist", "pl scroll playlist", ControlCategory.PLAYLIST),
    ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER("pl.load_into_player", "pl load into player", ControlCategory.PLAYLIST);
   
    
    public String key;
    public String description;
    public ControlCategory category;
   
    //-----------------------------------------------------------------
    //
    // Static Methods
    //
    //-----------------------------------------------------------------
   
    public static MidiFaPlaylistAction[] copyValues() {
        return MidiFaPlaylistAction.values().clone();
    }
   
    //-----------------------------------------------------------------
    /**
     * Returns the constant with the specified name.
     */
    public static MidiFaPlaylistAction fromKey(String name) {
        // Enum.valueOf matches the constant name, so "ACTION_MIDI_SCROLL_FA" resolves but the key
        // "fa.scroll_fa_table" throws IllegalArgumentException, and a null name throws
        // NullPointerException.
        return Enum.valueOf(MidiFaPlaylistAction.class, name);
    }
   
    //-----------------------------------------------------------------
    //
    // Construction
    //
    //-----------------------------------------------------------------
   
   
    MidiFaPlaylistAction(String key, String description, ControlCategory category) {
        this.category = category;
        this.key = key;
        this.description = description;
       
        // A null or empty description falls back to the key, so description is non-null whenever
        // the key is.
        if ( (description == null) || (description.length() <= 0)) {
            this.description = this.key;
        }
    }
}
