/*
 * Listens for a pane's before-expand event and asks the container to collapse every other tracked
 * pane.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PaneExpandListener implements PropertyChangeListener {
    final ExpandablePaneContainer container;
    
    PaneExpandListener(ExpandablePaneContainer container) {
        this.container=container;
    }
    
    public void propertyChange(PropertyChangeEvent e) {
        if (e.getPropertyName().equals(ExpandablePane.PROPERTY_BEFORE_EXPAND)) {
            // The new value is a Boolean; only true, an expand, leads to collapsing, and only when
            // the source is an ExpandablePane.
            boolean expanded=(Boolean)e.getNewValue();
            if (expanded && e.getSource() instanceof ExpandablePane) {
                ExpandablePane source=(ExpandablePane)e.getSource();
                container.collapseOthers(source);
            }
        }
    }
}
