/*
 * Popup listener that refreshes its menu's item states just before the menu appears; hiding and
 * cancelling do nothing.
 */
package solvato;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupVisibilityListener implements PopupMenuListener {
	final FileArchivePopupMenu owner;

	PopupVisibilityListener(FileArchivePopupMenu parent) {
		owner = parent;
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		// Runs before display, so each opening reflects the current selection.
		owner.refreshMenuState();
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {

	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {

	}
}
