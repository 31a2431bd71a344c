/*
 * Enumerates the controller actions that a mapping can point to. Each constant carries a dotted
 * key such as "midi.knob", a readable label and a ControlCategory that puts it in the sound
 * player, file archive, MIDI or sample player group. The constructor copies the key into the id
 * and actionKey fields, so all three start as the same string, and it fills an empty label with
 * the key. fromName works on the Java constant name, while the key fields hold the dotted strings,
 * so the two kinds of name must not be mixed. The sample player slots come as 16 on/off pairs.
 */
package solvato;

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
    ACTION_MIDI_SAMPLEPLAYER_ROW_3("midi.sampleplayer_row3", "sampleplayer row 3", ControlCategory.MIDI),
    // the sample player slots, under the keys of the key actions (ActionId4)
    ACTION_SAMPLEPLAYER_SLOT1_ON("sp.slot1_on", "sampleplayer slot 1 on", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT1_OFF("sp.slot1_off", "sampleplayer slot 1 off", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT2_ON("sp.slot2_on", "sampleplayer slot 2 on", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT2_OFF("sp.slot2_off", "sampleplayer slot 2 off", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT3_ON("sp.slot3_on", "sampleplayer slot 3 on", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT3_OFF("sp.slot3_off", "sampleplayer slot 3 off", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT4_ON("sp.slot4_on", "sampleplayer slot 4 on", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT4_OFF("sp.slot4_off", "sampleplayer slot 4 off", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT5_ON("sp.slot5_on", "sampleplayer slot 5 on", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT5_OFF("sp.slot5_off", "sampleplayer slot 5 off", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT6_ON("sp.slot6_on", "sampleplayer slot 6 on", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT6_OFF("sp.slot6_off", "sampleplayer slot 6 off", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT7_ON("sp.slot7_on", "sampleplayer slot 7 on", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT7_OFF("sp.slot7_off", "sampleplayer slot 7 off", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT8_ON("sp.slot8_on", "sampleplayer slot 8 on", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT8_OFF("sp.slot8_off", "sampleplayer slot 8 off", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT9_ON("sp.slot9_on", "sampleplayer slot 9 on", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT9_OFF("sp.slot9_off", "sampleplayer slot 9 off", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT10_ON("sp.slot10_on", "sampleplayer slot 10 on", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT10_OFF("sp.slot10_off", "sampleplayer slot 10 off", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT11_ON("sp.slot11_on", "sampleplayer slot 11 on", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT11_OFF("sp.slot11_off", "sampleplayer slot 11 off", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT12_ON("sp.slot12_on", "sampleplayer slot 12 on", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT12_OFF("sp.slot12_off", "sampleplayer slot 12 off", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT13_ON("sp.slot13_on", "sampleplayer slot 13 on", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT13_OFF("sp.slot13_off", "sampleplayer slot 13 off", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT14_ON("sp.slot14_on", "sampleplayer slot 14 on", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT14_OFF("sp.slot14_off", "sampleplayer slot 14 off", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT15_ON("sp.slot15_on", "sampleplayer slot 15 on", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT15_OFF("sp.slot15_off", "sampleplayer slot 15 off", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT16_ON("sp.slot16_on", "sampleplayer slot 16 on", ControlCategory.SAMPLEPLAYER),
    /**
     * The constant list ends here. values() and ordinal() follow declaration order, so inserting a
     * constant above shifts the ordinal of every constant after it.
     */
    ACTION_SAMPLEPLAYER_SLOT16_OFF("sp.slot16_off", "sampleplayer slot 16 off", ControlCategory.SAMPLEPLAYER);

    /**
     * Returns all constants in declaration order as an array the caller may reorder or overwrite
     * without affecting the enum; each call gives a separate array.
     */
    public static ActionId[] copyValues() {
        return ActionId.values().clone();
    }

    /**
     * Matches the Java constant name, e.g. "ACTION_MIDI_KNOB", not the dotted key "midi.knob". An
     * unknown name throws IllegalArgumentException and null throws NullPointerException.
     */
    public static ActionId fromName(String name) {
        return Enum.valueOf(ActionId.class, name);
    }

    /**
     * Dotted lookup string such as "sp.load_cp_1". These fields are public and not final, so any
     * code can reassign them at run time.
     */
    public String key;
    // the key under the other names the controllers read it by
    public String id;
    /**
     * Starts as the same string as key; reassigning key later does not update this field.
     */
    public String actionKey;
    /**
     * Display text, which is non-empty right after construction because the constructor puts the
     * key in place of an empty one.
     */
    public String label;
    /**
     * Group the action is listed under, stored as given without any check.
     */
    public ControlCategory category;



    ActionId(String key, String label, ControlCategory category)
    {
        this.category = category;
        this.key = key;
        // id and actionKey get the same reference as key, so all three compare equal until one of
        // the fields is reassigned.
        this.id = key;
        this.actionKey = key;
        this.label = label;
        // A null or zero-length label falls back to the key; a label of "" would give
        // "sp.time_mode", for example. Every constant listed above passes a non-empty label, so
        // none of them takes this fallback.
        if (this.label == null || this.label.length() <= 0) {
            this.label = this.key;
        }
    }
}
