/*
 * A single-method hook that the caller invokes with the menu to be filled.
 */
package solvato;

import javax.swing.JPopupMenu;

/**
 * Fills the popup menu of a button bar's menu button each time before it is shown.
 */
public interface PopupMenuCallback {
	void populate(JPopupMenu menu);
}
