package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Repaints the tab bar whenever an observed property changes.
 */
class TabRepaintListener implements PropertyChangeListener {

    final TabBar tabBar;

    TabRepaintListener(TabBar tabBar) {
	this.tabBar = tabBar;
    }
    
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Any observed property change repaints all tabs, whichever property changed.
        tabBar.repaintTabs();
    }
}
