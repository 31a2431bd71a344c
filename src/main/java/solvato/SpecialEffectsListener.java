/*
 * Calls MixerControllerMapping.setEqMode2(1) on every item event from the effects button, selected
 * or deselected.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SpecialEffectsListener implements ItemListener {
	final MiddleConsolePanel owner;

	SpecialEffectsListener(final MiddleConsolePanel owner) {
		this.owner = owner;
	}

	@Override
	public void itemStateChanged(final ItemEvent e) {
		MixerControllerMapping.setEqMode2(1);
	}
}
