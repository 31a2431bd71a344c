/*
 * Item listener of the playlist panel's EQ button, the counterpart of ModeOneItemListener. It sets
 * mode 0 and stores EQ mode as true.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Acts only when the EQ button of the playlist panel becomes selected: sets mode 0 and stores EQ
 * mode.
 */
class ModeZeroItemListener implements ItemListener {

	final PlaylistEqPanel owner;

	ModeZeroItemListener(PlaylistEqPanel owner) {
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			// Mode 0 here pairs with setEqMode(true), while mode 1 in ModeOneItemListener pairs
			// with false.
			MidiConsoleBinding.setEqMode2(0);
			MidiPreferences_HerculesConsole.getInstance().setEqMode(true);
		}
	}
}
