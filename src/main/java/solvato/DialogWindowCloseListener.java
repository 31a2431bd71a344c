/*
 * Treats closing the dialog window like pressing cancel, so isCancelled is true either way.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogWindowCloseListener extends WindowAdapter {
	final AddPlaylistsDialog dialog;

	DialogWindowCloseListener(AddPlaylistsDialog dialog0) {
		super();
		dialog = dialog0;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		dialog.cancel();
	}
}
