/*
 * Mouse listener on the genre combo box whose click handler does nothing.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class NoOpMouseListener extends MouseAdapter {
	final TrackEditDialog editDialog;

	NoOpMouseListener(TrackEditDialog editDialog) {
		this.editDialog = editDialog;
	}
	
	public void mouseClicked(MouseEvent me) {
		
	}
}
