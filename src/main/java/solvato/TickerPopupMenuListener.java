/*
 * Popup menu listener for the ticker menu; all three callbacks are empty, so showing, hiding or
 * cancelling the menu does nothing here.
 */
package solvato;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class TickerPopupMenuListener implements PopupMenuListener {
    final TickerPopupMenu menu;

    TickerPopupMenuListener(TickerPopupMenu menu) {
        this.menu = menu;
    }

    public void popupMenuCanceled(PopupMenuEvent event) {
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
    }
}
