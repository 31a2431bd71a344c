package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Causes the tab bar to re-layout whenever an observed property changes.
 */
class TabLayoutListener
    implements
        PropertyChangeListener
{

    final TabBar tabBar;

    TabLayoutListener(TabBar tabBar) {
	this.tabBar = tabBar;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Any observed property change relays out every tab, whichever property changed.
        tabBar.layoutTabs();
    }
}
