/*
 * Window listener that turns a window-close request into closeDialog, so closing the window
 * disposes it without changing the result.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DemoDialogCloseListener extends WindowAdapter {
	final DemoDialog2 dialog;

	DemoDialogCloseListener(DemoDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		dialog.closeDialog();
	}
}
