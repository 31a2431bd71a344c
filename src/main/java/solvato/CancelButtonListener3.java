/*
 * Routes the cancel button's action to AddPlaylistsDialog.cancel, which records the cancellation
 * and disposes the dialog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener3 implements ActionListener {
	
	final AddPlaylistsDialog dialog;
	
	CancelButtonListener3(AddPlaylistsDialog dialog0) {
		dialog = dialog0;
	}

	@Override
	public void actionPerformed(final ActionEvent arg0) {
		dialog.cancel();
	}
	
}
