/*
 * Gives device receivers a shared base with a no-argument constructor, so the device table can
 * create one just to ask its key and name.
 */
package solvato;

/**
 * Base of the device receivers that the device table (MidiDevice2) names by class: the table
 * creates one with its no-argument constructor to read the device key and name.
 */
public abstract class MidiReceiverFactoryBase extends AbstractMidiReceiver {

	public MidiReceiverFactoryBase() {
		super();
	}
}
