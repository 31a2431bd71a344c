/*
 * Opens ActivationDialog2's licence file browser on a click with the left mouse button; clicks
 * with other buttons are ignored.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class LeftClickListener extends MouseAdapter{
	final ActivationDialog2 dialog;

	LeftClickListener( ActivationDialog2 dialog){
		this.dialog = dialog;
	}

	@Override
	public void mouseClicked( MouseEvent e){
		if( SwingUtilities.isLeftMouseButton( e) == false){
			return;
		}

		dialog.browseLicenceFile();
	}
}
