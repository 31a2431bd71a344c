/*
 * Lets code that works with MidiEvent hand events to handlers typed on MidiMessage2. Each
 * constructor passes its arguments straight to MidiEvent. The static of method converts any event,
 * copying it only when it is not already a MidiMessage2.
 */
package solvato;

import javax.sound.midi.ShortMessage;

/**
 * A MIDI message pattern (channel, status, data) as the mappings and handlers name it: the same
 * thing as MidiEvent, with the same constructor forms and lookup key.
 */
public class MidiMessage2 extends MidiEvent {

	public MidiMessage2() {
		super();
	}

	public MidiMessage2(ShortMessage message) {
		super(message);
	}

	public MidiMessage2(int channel, int command) {
		super(channel, command);
	}

	public MidiMessage2(int channel, int command, int data1) {
		super(channel, command, data1);
	}

	public MidiMessage2(int index, int channel, int command, int data1) {
		super(index, channel, command, data1);
	}

	public MidiMessage2(int index, int channel, int command, int data1, int data2) {
		super(index, channel, command, data1, data2);
	}

	/**
	 * The event itself when it already is a MidiMessage2, else a copy of its message, index, target
	 * and timestamp.
	 */
	public static MidiMessage2 of(MidiEvent event) {
		// A null event comes back as null, and an existing MidiMessage2 is returned itself without
		// copying, so changes to the result reach the caller's object.
		if (event == null || event instanceof MidiMessage2) {
			return (MidiMessage2) event;
		}
		// An event without a message becomes an empty MidiMessage2. Index, target and timestamp
		// are then copied onto the copy either way.
		MidiMessage2 message = event.getMessage() == null ? new MidiMessage2()
				: new MidiMessage2(event.getMessage());
		message.setIndex(event.getIndex());
		message.setTarget(event.getTarget());
		message.setTimestamp(event.getTimestamp());
		return message;
	}
}
