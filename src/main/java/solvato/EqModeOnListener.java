/*
 * When the eq button becomes selected, sets eq mode 0 and stores true as the eq-mode preference;
 * deselection does nothing.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

	class EqModeOnListener implements ItemListener {


		@Override
		public void itemStateChanged(ItemEvent e) {
			// itemStateChanged also fires on deselection, which this check skips.
			if (owner.eqButton.isSelected()) {
				MidiConsoleBinding.setEqMode2(0);
				MidiPreferences.getInstance().setEqMode(true);
			}
		}

		final MidiPanel owner;

		EqModeOnListener(MidiPanel owner) {
			this.owner = owner;
		}
	}
