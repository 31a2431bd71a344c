/*
 * A labelled action that clears the tap dialog's measurement when it is fired.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetTapAction extends AbstractAction {
	final BpmTapDialog dialog;
	ResetTapAction(BpmTapDialog dialog, String label) {
		super(label);
		this.dialog = dialog;
	}
	public void actionPerformed(ActionEvent arg0) {
		dialog.resetTapping();
	}
}
