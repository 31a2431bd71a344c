/*
 * Turns each item change of the box's toggle into an open-state property event that carries the
 * toggle's current selection.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ToggleStateListener implements ItemListener {
    final CollapsibleBox owner;
    
    ToggleStateListener(CollapsibleBox owner) {
        this.owner=owner;
    }
    
    public void itemStateChanged(ItemEvent e) {
        owner.fireOpenChanged(owner.toggle.isSelected());
    }
}
