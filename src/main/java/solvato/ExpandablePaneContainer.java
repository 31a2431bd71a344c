/*
 * Task pane container that tracks the panes added through addPane and listens to each one, so
 * expanding one tracked pane collapses every other tracked pane.
 */
package solvato;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import org.jdesktop.swingx.JXTaskPaneContainer;

public class ExpandablePaneContainer extends JXTaskPaneContainer {
    private ArrayList panes;
    private PropertyChangeListener paneListener;
    
    public ExpandablePaneContainer() {
        initPanes();
    }
    
    @Override
    public void updateUI() {
        super.updateUI();
        // Runs after super.updateUI on each look-and-feel update, so the container keeps no
        // background painter.
        setBackgroundPainter(null);
    }
    
    public void addPane(ExpandablePane pane) {
        add(pane);
        // Only panes added here are tracked and listened to; a pane added with plain add is left
        // out of collapseOthers.
        panes.add(pane);
        pane.addPropertyChangeListener(paneListener);
    }
    
    public ArrayList getPanes() {
        return panes;
    }
    
    private void initPanes() {
        panes=new ArrayList(5);
        paneListener=new PaneExpandListener(this);
    }
    
    public void collapseOthers(ExpandablePane but) {
        // Does nothing while panes is still null.
        if (null!=panes) {
            for (ExpandablePane p:(ArrayList<ExpandablePane>)panes) {
                if (!p.equals(but)) p.setExpandedState(false);
            }
        }
    }
}
