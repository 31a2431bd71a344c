/*
 * Treats closing the dialog window like pressing Cancel, so the shared cancel flag is set before
 * the dialog is disposed.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CalculatorWindowListener extends WindowAdapter {
    final SilenceCalculatorDialog dialog;

	CalculatorWindowListener(SilenceCalculatorDialog silenceCalculatorDialog) {
		this.dialog = silenceCalculatorDialog;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		dialog.cancel();
	}
}
