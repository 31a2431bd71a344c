package solvato;

/**
 * Mappable actions, each with a key string, a display label and a control category.
 */
public enum ActionId implements MappingTarget {
    ACTION_SP_TIME_MODE("sp.time_mode", "time mode", ControlCategory.SOUNDPLAYER),
    ACTION_SP_SWITCH_SINGLE_TRACK("sp.single_tracks", "single / tracks", ControlCategory.SOUNDPLAYER),
    ACTION_SP_LOAD_CUEPOINT_1("sp.load_cp_1", "load cue point 1", ControlCategory.SOUNDPLAYER),
    ACTION_SP_LOAD_CUEPOINT_2("sp.load_cp_2", "load cue point 2", ControlCategory.SOUNDPLAYER),
    ACTION_SP_LOAD_CUEPOINT_3("sp.load_cp_3", "load cue point 3", ControlCategory.SOUNDPLAYER),
    ACTION_SP_LOAD_CUEPOINT_4("sp.load_cp_4", "load cue point 4", ControlCategory.SOUNDPLAYER),
    ACTION_SP_LOAD_CUEPOINT_5("sp.load_cp_5", "load cue point 5", ControlCategory.SOUNDPLAYER),
    ACTION_SP_LOAD_CUEPOINT_6("sp.load_cp_6", "load cue point 6", ControlCategory.SOUNDPLAYER),
    ACTION_PITCH_TIME_OR_RANGE("sp_ptor", "switch pitch/time or pitch range", ControlCategory.SOUNDPLAYER),
    ACTION_FA_ENABLE_TREE_MODE("fa.enable_treemode", "enable tree mode", ControlCategory.FILEARCHIVE),
    ACTION_FA_SWITCH_TREE_TABLE_MODE("fa.switch_tree_table_mode", "switch tree/table mode", ControlCategory.FILEARCHIVE),
    ACTION_SP_SWITCH_KNOB_MODE("sp.switch_knob_mode", "switch knob mode", ControlCategory.SOUNDPLAYER),
    ACTION_SP_SHOW_BPM_IN_DISPLAY("sp.show_bpm_in_display", "show bpm in display", ControlCategory.MIDI),
    ACTION_MIDI_KNOB("midi.knob", "parameters knob", ControlCategory.MIDI),
    ACTION_FA_SCROLL("fa.scroll", "scroll in filearchive", ControlCategory.FILEARCHIVE),
    ACTION_MIDI_KNOB_CLICK("midi.knob.click", "parameters knob click", ControlCategory.MIDI),
    ACTION_FA_LOAD_SELECTED_PLAYLIST_FILE("fa.load_selected_file", "load selected file in player", ControlCategory.FILEARCHIVE),
    ACTION_SP_JOGWHEEL_PRESSED("sp.jogwheel.pressed", "jogwheel pressed", ControlCategory.SOUNDPLAYER),
    ACTION_SP_TIME_BUTTON("sp.timemode_or_pitchbpm", "switch time mode or pitch/bpm", ControlCategory.SOUNDPLAYER),
    ACTION_MIDI_SWITCH_FUNCTION_KEYS_MODE("midi.function_keys_mode", "switch function keys mode", ControlCategory.MIDI),
    ACTION_MIDI_JOG_MODE("midi.jog_mode", " switch jog wheel", ControlCategory.MIDI),
    ACTION_BACK_KEY_STATE("bks", "back key state", ControlCategory.MIDI),
    ACTION_MIDI_SAMPLEPLAYER_ROW_0("midi.sampleplayer_row0", "sampleplayer row 0", ControlCategory.MIDI),
    ACTION_MIDI_SAMPLEPLAYER_ROW_1("midi.sampleplayer_row1", "sampleplayer row 1", ControlCategory.MIDI),
    ACTION_MIDI_SAMPLEPLAYER_ROW_2("midi.sampleplayer_row2", "sampleplayer row 2", ControlCategory.MIDI),
    ACTION_MIDI_SAMPLEPLAYER_ROW_3("midi.sampleplayer_row3", "sampleplayer row 3", ControlCategory.MIDI);

    /**
     * Each caller gets its own array, so changing it leaves the constants' order untouched.
     */
    public static ActionId[] copyValues() {
        return (ActionId[]) ActionId.values().clone();
    }

    /**
     * Takes the constant name, such as ACTION_FA_SCROLL, not the key string fa.scroll. An unknown
     * name throws IllegalArgumentException and null throws NullPointerException.
     */
    public static ActionId fromName(String name) {
        return Enum.valueOf(ActionId.class, name);
    }

    public String key;
    public String label;
    public ControlCategory category;



    ActionId(String key, String label, ControlCategory category)
    {
        this.category = category;
        this.key = key;
        this.label = label;
        // A null or empty label falls back to the key, so every constant shown here ends with a
        // non-empty label.
        if (this.label == null || this.label.length() <= 0) {
            this.label = this.key;
        }
    }
}
