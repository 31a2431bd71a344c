/*
 * setSelected changes the button's state without firing its action listeners, so the flag is
 * written here by hand to stay in step.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Turns the cutoff off on the owning deck by clearing both the flag and the cutoff button's selection.
 */
class DisableCutoffAction extends AbstractAction {
    final DeckActions owner;

	DisableCutoffAction(
			DeckActions owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.cutoffActive = false;
		owner.controller.getCutoffButton().setSelected(false);
	}
}
