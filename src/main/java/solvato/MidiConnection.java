/*
 * Holds both device references in final fields set once by the constructor. Nothing checks them,
 * so either may be null.
 */
package solvato;

import javax.sound.midi.MidiDevice;

/**
 * The MIDI ports the program has open for the controller: input and output device.
 */
public class MidiConnection {

	public final MidiDevice inputDevice;
	public final MidiDevice outputDevice;

	public MidiConnection(MidiDevice inputDevice, MidiDevice outputDevice) {
		this.inputDevice = inputDevice;
		this.outputDevice = outputDevice;
	}
}
