package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

	class JogModeListener implements ItemListener {


		@Override
		public void itemStateChanged(ItemEvent e) {
			// Acts only on selection. The varying argument is second for MidiControllerBase.setJogMode
			// and first for the preferences' setJogMode.
			if (owner.scratchButton.isSelected()) {
				MidiControllerBase.setJogMode(2, 1);
				MidiControllerBase.setJogMode(2, 2);
				MidiPreferences.getInstance().setJogMode(1, 2);
				MidiPreferences.getInstance().setJogMode(2, 2);
			}
		}

		final MidiPanel owner;

		JogModeListener(MidiPanel owner) {
			this.owner = owner;
		}
	}
