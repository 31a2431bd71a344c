/*
 * Opens a new BPM popup menu for the LCD panel on each mouse release, placed at the pointer's x
 * along the clicked component's bottom edge.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LcdPopupMouseListener extends MouseAdapter {
    final LcdScreenPanel owner;

    LcdPopupMouseListener(LcdScreenPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        (new BpmPopupMenu(this.owner)).show(event.getComponent(), event.getX(), event.getComponent().getHeight());
    }
}
