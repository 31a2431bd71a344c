package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Turns looping off on the owning deck by clearing both the flag and the loop button's selection.
 */
class ResetSelectionAction extends AbstractAction {
    final DeckActions owner;

	ResetSelectionAction(
			DeckActions resetSelectionAction) {
		this.owner = resetSelectionAction;
	}

	public void actionPerformed(ActionEvent e) {
		owner.loopActive = false;
		owner.controller.getCutoffButton().setSelected(false);
	}
}
