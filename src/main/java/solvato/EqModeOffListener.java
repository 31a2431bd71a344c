/*
 * Reacts to toggles of the panel's fx button. Only when the button becomes selected does it set eq
 * mode 1 and store false as the eq-mode preference.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

	class EqModeOffListener implements ItemListener {

		@Override
		public void itemStateChanged(ItemEvent e) {
			// itemStateChanged fires on deselection too, and this check ignores that case.
			if (owner.fxButton.isSelected()) {
				MidiConsoleBinding.setEqMode2(1);
				MidiPreferences.getInstance().setEqMode(false);
			}
		}

		final MidiPanel owner;

		EqModeOffListener(MidiPanel owner) {
			this.owner = owner;
		}
	}
