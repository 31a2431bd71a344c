/*
 * Task pane that starts collapsed and fires PROPERTY_BEFORE_EXPAND before each expand, so a
 * listener can react first. setExpandedState changes the state without that event, which lets
 * PaneExpandListener and ExpandablePaneContainer collapse the other panes when one expands.
 */
package solvato;

import javax.swing.JComponent;
import javax.swing.JViewport;

import org.jdesktop.swingx.JXCollapsiblePane;
import org.jdesktop.swingx.JXTaskPane;

public class ExpandablePane extends JXTaskPane {
    private ExpandablePaneContainer container;
    
    public final static String PROPERTY_BEFORE_EXPAND="before_expand";

    public ExpandablePane(ExpandablePaneContainer container) {
        this.container=container;
        setSpecial(true);
        setCollapsed(true);
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
    }

    @Override
    public void setCollapsed(boolean cold) {
        // Fired only when expanding, and before the state changes; the old value is the current
        // expanded state, so expanding an already expanded pane gives equal values and fires
        // nothing.
        if (!cold) firePropertyChange(PROPERTY_BEFORE_EXPAND, !isCollapsed(), !cold);
        super.setCollapsed(cold);
    }

    public void setExpandedState(boolean expanded) {
        // Goes straight to the superclass and skips the before-expand event, so collapseOthers can
        // call it without setting off further events.
        super.setCollapsed(!expanded);
    }
    
    @Override
    public void setOpaque(final boolean opaque) {
        super.setOpaque(opaque);
        // Passes the opacity down to the inner collapsible pane, its viewport and the content
        // pane, but only when the first child is a JXCollapsiblePane.
        if (getComponentCount()>0 && getComponent(0) instanceof JXCollapsiblePane) {
            JXCollapsiblePane pane=(JXCollapsiblePane)getComponent(0);
            pane.setOpaque(opaque);
            if (pane.getComponentCount()>0 && pane.getComponent(0) instanceof JViewport) {
                ((JViewport)pane.getComponent(0)).setOpaque(opaque);
            }
            if (getContentPane()!=null) ((JComponent)getContentPane()).setOpaque(opaque);
        }
    }
}
