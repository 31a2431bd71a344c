/*
 * When the track popup menu is about to hide, unchecks its invoker if that invoker is a JCheckBox.
 * Cancel and show events do nothing.
 */
package solvato;

import javax.swing.JCheckBox;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class InvokerUncheckListener implements PopupMenuListener {
	final TrackPopupMenu2 menu;
	InvokerUncheckListener(TrackPopupMenu2 menu) {
		this.menu = menu;
	}
	public void popupMenuCanceled(PopupMenuEvent e) {
	}
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
	}
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		if (menu.getInvoker() instanceof JCheckBox) {
			((JCheckBox) menu.getInvoker()).setSelected(false);
		}
	}
}
