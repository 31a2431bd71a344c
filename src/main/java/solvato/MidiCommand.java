/*
 * The three status values come from javax.sound.midi.ShortMessage. One constructor argument fills
 * four public fields, so callers can read it under any of those names. all returns a fresh array
 * of the constants.
 */
package solvato;

import javax.sound.midi.ShortMessage;

/**
 * The MIDI commands the controllers send to light and clear their LEDs, with the status byte of
 * each (channel 0).
 */
public enum MidiCommand {
	NOTE_OFF(ShortMessage.NOTE_OFF), NOTE_ON(ShortMessage.NOTE_ON), CONTROL_CHANGE(ShortMessage.CONTROL_CHANGE);

	/** the status byte; status, value and command hold the same number */
	public final int code;
	public final int status;
	public final int value;
	public final int command;

	private MidiCommand(int code) {
		this.code = code;
		this.status = code;
		this.value = code;
		this.command = code;
	}

	public static MidiCommand[] all() {
		return values().clone();
	}
}
