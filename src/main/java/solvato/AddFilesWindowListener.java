/*
 * Turns the progress dialog's window close button into a stop request for the file-adding worker;
 * closing does nothing else.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AddFilesWindowListener extends WindowAdapter {

	final AddFilesProgressPanel owner;

	AddFilesWindowListener(AddFilesProgressPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		owner.cancelAdd();
	}
}
