/*
 * Every mouse press shows the activation dialog, parented to the frame that contains the owner
 * toolbar.
 */
package solvato;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DialogOpenListener extends MouseAdapter {
	final MainModeToolbar owner;
	DialogOpenListener(MainModeToolbar owner) {
		this.owner = owner;
	}
	@Override
	public void mousePressed(MouseEvent e) {
		ActivationDialog2.getInstance(GuiUtils.getParentFrame((Component) owner)).setVisible(true);
	}
}
