/*
 * Plain MidiPanel subclass whose constructor only calls the parent one.
 */
package solvato;

/**
 * Base of the MIDI device setting panels in the middle console: a MidiPanel with its titled
 * sub panels and EQ/FX panel.
 */
public class PanelBase extends MidiPanel {

	public PanelBase() {
		super();
	}
}
