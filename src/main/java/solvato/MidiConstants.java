/*
 * Status values shared through the interface: MidiMapStore and other implementing classes use
 * these names unqualified, and CONTROL_CHANGE holds the same value as CONTROL_CHANGE_STATUS.
 */
package solvato;

import javax.sound.midi.ShortMessage;

/**
 * MIDI status bytes (channel 0) that the mappings and controllers build their messages with.
 */
public interface MidiConstants {
	int NOTE_OFF_STATUS = ShortMessage.NOTE_OFF;
	int NOTE_ON_STATUS = ShortMessage.NOTE_ON;
	int CONTROL_CHANGE_STATUS = ShortMessage.CONTROL_CHANGE;
	int CONTROL_CHANGE = ShortMessage.CONTROL_CHANGE;
	int PITCH_BEND_STATUS = ShortMessage.PITCH_BEND;
}
