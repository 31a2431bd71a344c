package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

	class JogModeListener implements ItemListener {


		@Override
		public void itemStateChanged(ItemEvent e) {
			// Acts only on selection. The varying argument is second for setJogMode2 and first for
			// setJogMode.
			if (owner.scratchButton.isSelected()) {
				MidiConsoleBinding.setJogMode2(2, 1);
				MidiConsoleBinding.setJogMode2(2, 2);
				MidiPreferences.getInstance().setJogMode(1, 2);
				MidiPreferences.getInstance().setJogMode(2, 2);
			}
		}

		final MidiPanel owner;

		JogModeListener(MidiPanel owner) {
			this.owner = owner;
		}
	}
