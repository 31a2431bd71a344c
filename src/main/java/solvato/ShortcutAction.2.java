package solvato;

/**
 * Shortcut targets, each with a dotted key, a readable description and a category. The key is
 * stored exactly as written in each constant.
 */
public enum ShortcutAction implements MappingTarget {
    ACTION_SP_SWITCH_LOAD_OR_DELETE_CUE_POINT("sp.switch_load_or_delete_cuepoint", "sp switch load or delete cuepoint", ActionCategory.SOUNDPLAYER),
    ACTION_SP_CUEPOINT_1("sp.cuepoint_1", "sp cuepoint 1", ActionCategory.SOUNDPLAYER),
    ACTION_SP_CUEPOINT_2("sp.cuepoint_2", "sp cuepoint 2", ActionCategory.SOUNDPLAYER),
    ACTION_SP_CUEPOINT_3("sp.cuepoint_3", "sp cuepoint 3", ActionCategory.SOUNDPLAYER),
    ACTION_SP_CUEPOINT_4("sp.cuepoint_4", "sp cuepoint 4", ActionCategory.SOUNDPLAYER),
    ACTION_SP_CUEPOINT_5("sp.cuepoint_5", "sp cuepoint 5", ActionCategory.SOUNDPLAYER),
    ACTION_SP_SWITCH_MANUAL_AUTO_LOOP("sp.switch_manual_atuo_loop", "sp switch manual auto loop", ActionCategory.SOUNDPLAYER),
    ACTION_SP_LOOPBUTTON_1("sp.loopbutton1", "sp loopbutton1", ActionCategory.SOUNDPLAYER),
    ACTION_SP_LOOPBUTTON_2("sp.loopbutton2", "sp loopbutton2", ActionCategory.SOUNDPLAYER),
    ACTION_SP_LOOPBUTTON_3("sp.loopbutton3", "sp loopbutton3", ActionCategory.SOUNDPLAYER),
    ACTION_ENTER("enter", "enter", ActionCategory.SPECIAL),
    ACTION_FA_FOCUS_TO_FA_TREE("fa.focus_to_fa_tree", "fa focus to fa tree", ActionCategory.FILEARCHIVE),
    ACTION_FA_FOCUS_TO_FA_TABLE("fa.focus_to_fa_table", "fa focus to fa table", ActionCategory.FILEARCHIVE);

    public String key;
    public String description;
    public ActionCategory category;

    private ShortcutAction(String key, String description, ActionCategory category) {
        this.category = category;
        this.key = key;

        this.description = description;
        // A null or empty description falls back to the key. Every constant here has a non-null
        // key, so its description is never null or empty.
        if (description == null || description.equals("")) {
            this.description = this.key;
        }
    }
}
