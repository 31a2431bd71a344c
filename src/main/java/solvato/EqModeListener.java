/*
 * Calls MixerControllerMapping.setEqMode2(0) on every item event, whether the button was selected
 * or deselected.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EqModeListener implements ItemListener {
	final MiddleConsolePanel owner;

	EqModeListener(final MiddleConsolePanel owner) {
		this.owner = owner;
	}

	@Override
	public void itemStateChanged(final ItemEvent e) {
		MixerControllerMapping.setEqMode2(0);

	}
}
