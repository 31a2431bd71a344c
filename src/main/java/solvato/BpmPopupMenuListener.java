/*
 * Popup listener that BpmPopupMenu registers on itself. All three callbacks are empty, so showing,
 * hiding or cancelling the menu does nothing extra.
 */
package solvato;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class BpmPopupMenuListener implements PopupMenuListener {
	final BpmPopupMenu owner;
	BpmPopupMenuListener(BpmPopupMenu owner) {
		this.owner = owner;
	}
	public void popupMenuCanceled(PopupMenuEvent arg0) {
	}
	public void popupMenuWillBecomeInvisible(PopupMenuEvent arg0) {
	}
	public void popupMenuWillBecomeVisible(PopupMenuEvent arg0) {
	}
}
