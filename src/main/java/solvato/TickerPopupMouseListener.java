/*
 * Opens a new ticker popup menu on each mouse release, at the pointer's x along the clicked
 * component's bottom edge.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TickerPopupMouseListener extends MouseAdapter {
    final LcdScreenPanel owner;

    TickerPopupMouseListener(LcdScreenPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        (new TickerPopupMenu(owner)).show(event.getComponent(), event.getX(), event.getComponent().getHeight());
    }
}
