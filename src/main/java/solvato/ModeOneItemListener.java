/*
 * Item listener of the playlist panel's effects button. Its selection is passed on to
 * MidiConsoleBinding and stored in the Hercules console preferences.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Acts only when the effects button of the playlist panel becomes selected: sets mode 1 and
 * stores effects mode (EQ mode off).
 */
class ModeOneItemListener implements ItemListener {

	final PlaylistEqPanel owner;

	ModeOneItemListener(PlaylistEqPanel owner) {
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent e) {
		// Deselection events are ignored, so the mode changes only when a button becomes selected.
		// setEqMode(false) stores that the console is not in EQ mode.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			MidiConsoleBinding.setEqMode2(1);
			MidiPreferences_HerculesConsole.getInstance().setEqMode(false);
		}
	}
}
