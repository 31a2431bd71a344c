/*
 * Cancels the silence calculator dialog on any action it receives; SilenceCalculatorDialog
 * attaches it to its Cancel button.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalculatorCancelListener implements ActionListener {
    final SilenceCalculatorDialog dialog;

	CalculatorCancelListener(SilenceCalculatorDialog silenceCalculatorDialog) {
		this.dialog = silenceCalculatorDialog;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.cancel();
	}
}
