/*
 * Lists controller-specific actions that can serve as mapping targets, each pairing a key, a
 * readable description and an action category. The constructor fills these three fields and falls
 * back to the key when the description is empty. fromName finds a constant by its Java name, and
 * copyValues hands out a separate array of all constants.
 */
package solvato;

/**
 * Vestax VCI-100 mkII device specific Actions
 */
public enum VestaxAction implements MappingTarget {
	ACTION_MIXER_EFFECTS_FLANGER_PLAYER1_2(
		"mixer.effects.flanger.player1_2",
		"mixer effects flanger player1_2",
		ActionCategory.MIXER),
	ACTION_MIXER_EFFECTS_CUTOFF_PLAYER1_2(
		"mixer.effects.cutoff.player1_2",
		"mixer effects cutoff player1_2",
		ActionCategory.MIXER),
	ACTION_MIXER_EFFECTS_RESONANCE_PLAYER1_2(
		"mixer.effects.resonance.player1_2",
		"mixer effects resonance player1_2",
		ActionCategory.MIXER),
	/**
	 * These on/off constants carry the same key and description strings as the three knob
	 * constants above, so only the constant names tell the two groups apart.
	 */
	ACTION_MIXER_EFFECTS_FLANGER_ONOFF_PLAYER1_2(
		"mixer.effects.flanger.player1_2",
		"mixer effects flanger player1_2",
		ActionCategory.MIXER),
	ACTION_MIXER_EFFECTS_CUTOFF_ONOFF_PLAYER1_2(
		"mixer.effects.cutoff.player1_2",
		"mixer effects cutoff player1_2",
		ActionCategory.MIXER),
	ACTION_MIXER_EFFECTS_RESONANCE_ONOFF_PLAYER1_2(
		"mixer.effects.resonance.player1_2",
		"mixer effects resonance player1_2",
		ActionCategory.MIXER),
    /**
     * Cue point constants 1 to 6 follow one pattern, key sp.cuepoint_N with description sp
     * cuepoint N.
     */
    ACTION_SP_CUEPOINT_1("sp.cuepoint_1","sp cuepoint 1",ActionCategory.SOUNDPLAYER)

    ,ACTION_SP_CUEPOINT_2("sp.cuepoint_2","sp cuepoint 2",ActionCategory.SOUNDPLAYER)
    ,ACTION_SP_CUEPOINT_3("sp.cuepoint_3","sp cuepoint 3",ActionCategory.SOUNDPLAYER)
    ,ACTION_SP_CUEPOINT_4("sp.cuepoint_4","sp cuepoint 4",ActionCategory.SOUNDPLAYER)
    ,ACTION_SP_CUEPOINT_5("sp.cuepoint_5","sp cuepoint 5",ActionCategory.SOUNDPLAYER)
    ,ACTION_SP_CUEPOINT_6("sp.cuepoint_6","sp cuepoint 6",ActionCategory.SOUNDPLAYER)
	,ACTION_SWITCH_FOCUSED_PLAYER("switch_focused_player", "switch focused player", ActionCategory.SOUNDPLAYER)
	,ACTION_SP_SET_LOOP_IN_VESTAX("sp.loop.in","loop in",ActionCategory.SOUNDPLAYER)
	,ACTION_SP_SET_LOOP_OUT_VESTAX("sp.loop.out","loop out",ActionCategory.SOUNDPLAYER)
	,ACTION_SP_SET_LOOP_ACTIVATE_VESTAX("sp.loop.activate","activate",ActionCategory.SOUNDPLAYER)
	,ACTION_SP_SET_LOOP_RANGE_INCREASE_VESTAX("sp.loop.increase","loop increase",ActionCategory.SOUNDPLAYER)
	,ACTION_SP_SET_LOOP_RANGE_DECREASE_VESTAX("sp.loop.decrease","loop decrease",ActionCategory.SOUNDPLAYER)
	,ACTION_SP_JOGWHEEL_VESTAX ("sp.jogwheel","jogwheel",ActionCategory.SOUNDPLAYER)
	,ACTION_SP_SET_LOOP_RANGE_4_AND_LOOP("sp.loop4","loop4 ",ActionCategory.SOUNDPLAYER)

	,ACTION_PREFS_CHANGE_CUE_LOAD_SAVE_MODE("prefs.save_load_cue_mode","save_load_cue_mode ",ActionCategory.SPECIAL)

	,ACTION_MIXER_CHANGE_PITCH_RANGE("mixer.change_pitch_range","mixer change pitch range",ActionCategory.MIXER)
	,ACTION_MIXER_FX_BUTTON_1("mixer.fx_button1","mixer fx button1",ActionCategory.MIXER)
	,ACTION_MIXER_FX_BUTTON_2("mixer.fx_button2","mixer fx button2",ActionCategory.MIXER)
	,ACTION_MIXER_FX_KNOB_1("mixer.fx_knob1","mixer fx knob1",ActionCategory.MIXER)

	,ACTION_MIDI_SCROLL_FA_TREE("fa.scroll_fa_table", "scroll fa table", ActionCategory.FILEARCHIVE)
	,ACTION_MIDI_SCROLL_FA("fa.scroll_fa_tree", "scroll fa tree", ActionCategory.FILEARCHIVE)
	,ACTION_KNOB("action_knob", "action knob", ActionCategory.SPECIAL)
	,ACTION_MIXER_AUTODJ_ON("adj_on", "adj on", ActionCategory.MIXER)
	,ACTION_MIXER_AUTODJ_OFF("adj_off", "adj off", ActionCategory.MIXER)

	,ACTION_SET_MODE_SAMPLER("functions_buttons_mode_sampler", "functions buttons mode sampler", ActionCategory.SPECIAL)
	,ACTION_SET_MODE_LOOP("functions_buttons_mode_loop", "functions buttons mode loop", ActionCategory.SPECIAL)


	,ACTION_MIDI_EXPAND_OR_COLLAPSE_FA_TREE("fa.expand_or_collapse_fa_tree", "expand or collaps fa tree", ActionCategory.FILEARCHIVE)
	,ACTION_MIDI_LOAD_SELECTED_TRACK_FA("fa.load_selected_track", "fa load selected track", ActionCategory.FILEARCHIVE)
	,ACTION_MIDI_SCROLL_PLAYLIST("pl.scroll_playlist", "pl scroll playlist", ActionCategory.PLAYLIST)
	,ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER("pl.load_into_player", "pl load into player", ActionCategory.PLAYLIST)
    ;
	
	/**
	 * Identifier from the first constructor argument, for example sp.loop.in; some constants share
	 * the same key.
	 */
	public String key;
	/**
	 * Readable text, which equals the key when the constructor receives null or an empty string.
	 */
	public String description;
	/**
	 * Among the constants here, one of MIXER, SOUNDPLAYER, SPECIAL, FILEARCHIVE or PLAYLIST.
	 */
	public ActionCategory category;

	/**
	 * Returns a clone of values(), so a caller may reorder or overwrite the array without changing
	 * what later calls return.
	 */
	public static VestaxAction[] copyValues() {
		VestaxAction[] result = values();
		VestaxAction[] rc = result.clone();
		return rc;
	}
	/**
	 * Looks up by constant name through Enum.valueOf, not by the key field: ACTION_KNOB matches
	 * but action_knob does not. An unknown name throws IllegalArgumentException, and null throws
	 * NullPointerException.
	 */
	public static VestaxAction fromName(String key) {
		return VestaxAction.valueOf(VestaxAction.class, key);
	}

	VestaxAction(String key, String description, ActionCategory category) {
		this.category = category;
		this.key = key;
		this.description = description;
		// Only null or empty text falls back to the key, so descriptions with trailing spaces such
		// as "loop4 " are kept as written.
		if( description == null || description.equals("") ) {
			this.description = this.key;
		}
	}
	
}
