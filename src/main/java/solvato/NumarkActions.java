/*
 * Enum of Numark-specific mapping targets. Each constant holds a key, a label and an
 * ActionCategory.
 */
package solvato;

/**
 * The Numark controllers' own mapping targets (cue points, loop buttons, enter), each with a key,
 * a display label and a category.
 */
public enum NumarkActions implements MappingTarget {
	/**
	 * The key is the first argument, the label the second and the category the third.
	 */
	ACTION_SP_SWITCH_LOAD_OR_DELETE_CUE_POINT("sp.switch_load_or_delete_cuepoint", "sp switch load or delete cuepoint", ActionCategory.SOUNDPLAYER),
	ACTION_SP_CUEPOINT_1("sp.cuepoint_1", "sp cuepoint 1", ActionCategory.SOUNDPLAYER),
	ACTION_SP_CUEPOINT_2("sp.cuepoint_2", "sp cuepoint 2", ActionCategory.SOUNDPLAYER),
	ACTION_SP_CUEPOINT_3("sp.cuepoint_3", "sp cuepoint 3", ActionCategory.SOUNDPLAYER),
	ACTION_SP_SWITCH_MANUAL_AUTO_LOOP("sp.switch_manual_atuo_loop", "sp switch manual auto loop", ActionCategory.SOUNDPLAYER),
	ACTION_SP_LOOPBUTTON_1("sp.loopbutton1","sp loopbutton1", ActionCategory.SOUNDPLAYER),
	ACTION_SP_LOOPBUTTON_2("sp.loopbutton2","sp loopbutton2", ActionCategory.SOUNDPLAYER),
	ACTION_SP_LOOPBUTTON_3("sp.loopbutton3","sp loopbutton3", ActionCategory.SOUNDPLAYER),
	ACTION_ENTER("enter", "enter", ActionCategory.SPECIAL);

	/**
	 * key, label and category are public and not final, so any code can change them on the shared
	 * constants.
	 */
	public String key;
	public String label;
	public ActionCategory category;

	private NumarkActions(String key, String label, ActionCategory category) {
		this.category = category;
		this.key = key;
		this.label = label;
		// A null or empty label falls back to the key, so label is never empty once construction
		// finishes.
		if (label == null || label.length() <= 0) {
			this.label = this.key;
		}
	}
}
