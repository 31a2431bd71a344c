/*
 * Defines the fixed set of actions for sound players, the mixer, the file archive and special
 * controls, each with a dotted key, a display label and a ControlCategory group. getAll hands out
 * a copy of the constants. byName resolves a constant from its Java name. The constructor falls
 * back to the key when a label is null or empty.
 */
package solvato;

/**
 * constants and declarations for actions to be excecuted on playerdevices and action-equipements
 */

public enum ActionType2 implements MappingTarget
{

	// SoundPlayer..
	ACTION_SP_DELETE_CUE_POINT(
			"sp.delete_cuepoint",
			"delete cuepoint",
			ControlCategory.SOUNDPLAYER
	),

	ACTION_SP_SAVE_CUE_POINT(
			"sp.save_cuepoint",
			"save cuepoint",
			ControlCategory.SOUNDPLAYER
	),

	ACTION_SP_CUE_OR_LOOP1(
			"sp.cue_or_loop_1",
			"cue or loop 1",
			ControlCategory.SOUNDPLAYER
	),

	ACTION_SP_CUE_OR_LOOP2(
			"sp.cue_or_loop_2",
			"cue or loop 2",
			ControlCategory.SOUNDPLAYER
	),

	ACTION_SP_CUE_OR_LOOP3(
			"sp.cue_or_loop_3",
			"cue or loop 3",
			ControlCategory.SOUNDPLAYER
	),

	ACTION_SP_CUE_OR_LOOP4(
			"sp.cue_or_loop_4",
			"cue or loop 4",
			ControlCategory.SOUNDPLAYER
	),

	ACTION_SP_CUEPOINT_1(
			"sp.cuepoint_1",
			"sp cuepoint 1",
			ControlCategory.SOUNDPLAYER
	),

	ACTION_SP_CUEPOINT_2(
			"sp.cuepoint_2",
			"sp cuepoint 2",
			ControlCategory.SOUNDPLAYER
	),

	ACTION_SP_CUEPOINT_3(
			"sp.cuepoint_3",
			"sp cuepoint 3",
			ControlCategory.SOUNDPLAYER
	),

	ACTION_SP_CUEPOINT_4(
			"sp.cuepoint_4",
			"sp cuepoint 4",
			ControlCategory.SOUNDPLAYER
	),

	ACTION_SP_VINYL_MODE(
			"sp.vinyl_mode",
			"sp vinyl mode",
			ControlCategory.SOUNDPLAYER
	),

	ACTION_SP_CD_MODE(
			"sp.cd_mode",
			"sp cd mode",
			ControlCategory.SOUNDPLAYER
	),

	ACTION_SP_CUE_SCRATCH_MODE(
			"sp.cue_scratch_mode",
			"sp cue scratch mode",
			ControlCategory.SOUNDPLAYER
	),

	ACTION_SP_SWITCH_SINGLE_TRACKS(
			"sp.switch_single_tracks",
			"sp single tracks mode",
			ControlCategory.SOUNDPLAYER
	),

	ACTION_MASTER_SHOW_LEVELS(
			"master.show_master_levels",
			"master show levels",
			ControlCategory.SPECIAL
	),

	ACTION_SHIFT(
			"shift",
			"shift",
			ControlCategory.SPECIAL
	),

	ACTION_CUE_OR_LOOP(
			"cue_or_loop",
			"cue or loop",
			ControlCategory.SOUNDPLAYER
	),

	ACTION_SP_CHANGE_PITCHRANGE(
			"sp.change_pitch_range",
			"sp change pitch range",
			ControlCategory.SOUNDPLAYER
	),
	
	ACTION_MIDI_FA_TREE(
			"fa.fa_tree",
			"fa tree",
			ControlCategory.FILEARCHIVE
	),

	/**
	 * The key prefix does not decide the group: this entry and the two after it use "fa." keys but
	 * belong to MIXER.
	 */
	ACTION_CROSSFADER_END_POSITION(
			"fa.crossfader_endposition",
			"cf endpos",
			ControlCategory.MIXER
	),

	ACTION_FADERSTART_ON(
			"fa.crossfaderstart on",
			"cfstart on",
			ControlCategory.MIXER
	),

	ACTION_FADERSTART_OFF(
			"fa.crossfaderstart off",
			"cfstart off",
			ControlCategory.MIXER
	),


	ACTION_SP_SWITCH_MANUAL_AUTO_LOOP(
			"sp.switch_manual_atuo_loop",
			"sp switch manual auto loop",
			ControlCategory.SOUNDPLAYER
	),

	ACTION_MIXER_XFADE(
			"mixer.xfade",
			"mixer xfade",
			ControlCategory.MIXER
	),

	ACTION_MIXER_TFADE(
			"mixer.tfade",
			"mixer tfade",
			ControlCategory.MIXER
	),

	ACTION_MIXER_KFADE(
			"mixer.kfade",
			"mixer kfade",
			ControlCategory.MIXER
	),

	ACTION_ENTER(
			"enter",
			"enter",
			ControlCategory.SPECIAL
	),

	ACTION_FA_FOCUS_TO_FA_TREE(
			"fa.focus_to_fa_tree",
			"fa focus to fa tree",
			ControlCategory.FILEARCHIVE
	),

	ACTION_FA_FOCUS_TO_FA_TABLE(
			"fa.focus_to_fa_table",
			"fa focus to fa table",
			ControlCategory.FILEARCHIVE
	);

	/* the key of the action */
	public String key;
	/* the label of the action */
	public String label;
	/* the group of the action */
	public ControlCategory group;

	/*
	 * Returns all actions as array
	 * @return ActionType2[]
	 */
	public static ActionType2[] getAll()
	{
		// values() already builds a new array on each call, and the clone gives callers a second
		// copy, so changing the returned array never alters the enum's order or contents.
		return values().clone();
	}

	/**
	 * Returns the constant with the given name
	 *
	 * @param key
	 * @return ActionType2
	 */
	public static ActionType2 byName(final String key)
	{
		// Looks up by the constant name, such as ACTION_SHIFT, not by the key "shift"; an unknown
		// name throws IllegalArgumentException and null throws NullPointerException.
		return Enum.valueOf(ActionType2.class, key);
	}

	/**
	 * Runs once per constant when the enum class is initialised; the fields are public and not
	 * final, so other code can still reassign key, label or group afterwards.
	 */
	private ActionType2(final String key, final String label, final ControlCategory group)
	{
		this.group = group;
		this.key = key;
		this.label = label;
		// adopt the key as label if label is none
		if (label == null || label.equals(""))
		{
			// Every constant declared here passes a non-empty label, so this fallback only matters
			// for a new constant given a null or empty label.
			this.label = this.key;
		}

	}

}
