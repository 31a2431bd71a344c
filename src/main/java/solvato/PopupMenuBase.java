/*
 * An empty JPopupMenu subclass whose constructor only calls the superclass.
 */
package solvato;

import javax.swing.JPopupMenu;

/**
 * Base of the program's popup menus; the subclasses fill it from the messages.
 */
public class PopupMenuBase extends JPopupMenu {

	public PopupMenuBase() {
		super();
	}

}
