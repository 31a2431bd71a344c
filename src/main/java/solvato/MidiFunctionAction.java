/*
 * Enumerates the sound-player function actions a MIDI console can trigger: an on and an off action
 * for each of six function buttons, plus one that switches function mode. Each constant carries a
 * dotted key, a display label and the SOUNDPLAYER category.
 */
package solvato;

public enum MidiFunctionAction implements ActionDefinition {

	// Player Actions
	ACTION_MIDI_FUNCTION_1_ON("sp.function_1_on", "function 1 on",
			ActionCategory.SOUNDPLAYER),
	ACTION_MIDI_FUNCTION_1_OFF("sp.function_1_off", "function 1 off",
			ActionCategory.SOUNDPLAYER),
	ACTION_MIDI_FUNCTION_2_ON("sp.function_2_on", "function 2 on",
			ActionCategory.SOUNDPLAYER),
	ACTION_MIDI_FUNCTION_2_OFF("sp.function_2_off", "function 2 off",
			ActionCategory.SOUNDPLAYER),
	ACTION_MIDI_FUNCTION_3_ON("sp.function_3_on", "function 3 on",
			ActionCategory.SOUNDPLAYER),
	ACTION_MIDI_FUNCTION_3_OFF("sp.function_3_off", "function 3 off",
			ActionCategory.SOUNDPLAYER),
	ACTION_MIDI_FUNCTION_4_ON("sp.function_4_on", "function 4 on",
			ActionCategory.SOUNDPLAYER),
	ACTION_MIDI_FUNCTION_4_OFF("sp.function_4_off", "function 4 off",
			ActionCategory.SOUNDPLAYER),
	ACTION_MIDI_FUNCTION_5_ON("sp.function_5_on", "function 5 on",
			ActionCategory.SOUNDPLAYER),
	ACTION_MIDI_FUNCTION_5_OFF("sp.function_5_off", "function 5 off",
			ActionCategory.SOUNDPLAYER),
	ACTION_MIDI_FUNCTION_6_ON("sp.function_6_on", "function 6 on",
			ActionCategory.SOUNDPLAYER),
	ACTION_MIDI_FUNCTION_6_OFF("sp.function_6_off", "function 6 off",
			ActionCategory.SOUNDPLAYER),

	ACTION_MIDI_SWITCH_FUNCTION_MODE("sp.switch_function_mode",
			"switch function mode", ActionCategory.SOUNDPLAYER);

	/**
	 * Returns a fresh array in declaration order, so writing into it affects no other caller.
	 */
	public static MidiFunctionAction[] all() {
		return values().clone();
	}

	/**
	 * Matches the constant name, such as ACTION_MIDI_FUNCTION_1_ON, not the key sp.function_1_on;
	 * an unknown name throws IllegalArgumentException and null throws NullPointerException.
	 */
	public static MidiFunctionAction fromName(String name) {
		return Enum.valueOf(MidiFunctionAction.class, name);
	}

	public String key;

	// Falls back to the key when no label is given
	public String label;

	public ActionCategory device;

	private MidiFunctionAction(String key, String label, ActionCategory device) {
		this.device = device;
		this.key = key;
		this.label = label;
		if (label == null || label.length() <= 0)
			this.label = this.key;
	}

}
