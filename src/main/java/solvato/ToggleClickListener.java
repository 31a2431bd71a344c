/*
 * Mouse listener on a collapsible box that flips the box's toggle on each click, which in turn
 * fires the open-state event through ToggleStateListener.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ToggleClickListener extends MouseAdapter {
    final CollapsibleBox owner;
    
    ToggleClickListener(CollapsibleBox owner) {
        this.owner=owner;
    }
    
    @Override
    public void mouseClicked(MouseEvent e) {
        owner.toggle.setSelected(!owner.toggle.isSelected());
    }
}
