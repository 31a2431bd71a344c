/*
 * Lists shortcut actions, each with a preference key, a display label and a category, as
 * ActionDefinition values. The constructor falls back to the key when the label is null or empty,
 * and copies the label into description. getAll hands out a copy of the constants, and byName
 * looks one up by its Java constant name.
 */
package solvato;

public enum ShortcutAction implements ActionDefinition {

    ACTION_SP_SWITCH_LOAD_OR_DELETE_CUE_POINT("sp.switch_load_or_delete_cuepoint", "sp switch load or delete cuepoint", ActionCategory.SOUNDPLAYER),

    ACTION_SP_SHIFT("sp.shift", "sp shift", ActionCategory.SOUNDPLAYER),

    ACTION_SP_CUEPOINT_1("sp.cuepoint_1", "sp cuepoint 1", ActionCategory.SOUNDPLAYER),

    ACTION_SP_CUEPOINT_2("sp.cuepoint_2", "sp cuepoint 2", ActionCategory.SOUNDPLAYER),

    ACTION_SP_CUEPOINT_3("sp.cuepoint_3", "sp cuepoint 3", ActionCategory.SOUNDPLAYER),

    ACTION_SP_CUEPOINT_4("sp.cuepoint_4", "sp cuepoint 4", ActionCategory.SOUNDPLAYER),

    ACTION_MASTER_START_STOP_RECORDING("mixer.start_stop_recording", "mixer start stop recording", ActionCategory.SPECIAL),

    ACTION_SWITCH_CUE_SAMPLER("sp.switch_cue_sampler", "sp switch cue sampler", ActionCategory.SOUNDPLAYER),

    ACTION_KNOB("action_knob", "action knob", ActionCategory.SPECIAL),

    ACTION_CHANGE_DECK("action_change_deck", "action change deck", ActionCategory.SPECIAL),

    ACTION_SP_CUEPOINT_5("sp.cuepoint_5", "sp cuepoint 5", ActionCategory.SOUNDPLAYER),

    ACTION_SP_SWITCH_MANUAL_AUTO_LOOP("sp.switch_manual_atuo_loop", "sp switch manual auto loop", ActionCategory.SOUNDPLAYER),

    ACTION_SP_LOOPBUTTON_1("sp.loopbutton1","sp loopbutton1", ActionCategory.SOUNDPLAYER),

    ACTION_SP_LOOPBUTTON_2("sp.loopbutton2","sp loopbutton2", ActionCategory.SOUNDPLAYER),

    ACTION_SP_LOOPBUTTON_3("sp.loopbutton3","sp loopbutton3", ActionCategory.SOUNDPLAYER),

    ACTION_ENTER("enter", "enter", ActionCategory.SPECIAL),

    ACTION_FA_FOCUS_TO_FA_TREE("fa.focus_to_fa_tree", "fa focus to fa tree", ActionCategory.FILEARCHIVE),

    ACTION_FA_FOCUS_TO_FA_TABLE("fa.focus_to_fa_table", "fa focus to fa table", ActionCategory.FILEARCHIVE);

    /**
     * The fields are public and not final; each constant exists once, so a write to one of its
     * fields changes it for every user of that constant.
     */
    public String key;
    public String label;
    public String description;
    public ActionCategory category;

    public static ShortcutAction[] getAll() {

        // Callers may change the returned array without affecting later calls.
        return values().clone();
    }

    public static ShortcutAction byName(String name) {

        // Looks up by constant name, not by key: byName("ACTION_SP_SHIFT") returns that constant,
        // byName("sp.shift") throws IllegalArgumentException, and null throws
        // NullPointerException.
        return ShortcutAction.valueOf(ShortcutAction.class, name);
    }

    ShortcutAction(String key, String label, ActionCategory category) {

        this.category = category;
        this.key = key;
        this.label = label;

        // Example: a label of "" with key "sp.shift" leaves the label as "sp.shift"; the null
        // check comes first, so equals is never called on null.
        if (this.label == null || this.label.equals("")) {
            this.label = this.key;
        }
        // The description is the label under the name the mapping tables read.
        this.description = this.label;
    }
}
