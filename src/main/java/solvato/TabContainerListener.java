package solvato;

import java.awt.Component;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

/**
 * Sets up tabs as they are added to the tab bar.
 */
class TabContainerListener
    extends
        ContainerAdapter
{
    final TabBar tabBar;
    
    TabContainerListener(TabBar tabBar) {
	this.tabBar = tabBar;
    }

    /**
     * Called when a component is added to the tab bar; the new tab starts at the minimum width.
     */
    @Override
    public void componentAdded(ContainerEvent e) {
        Component addedComponent = e.getChild();
        // 35 is the minimum width TabShrinkAction stops at; it is set before tabAdded sees the
        // tab.
        tabBar.tabWidths.setWidth(addedComponent, 35);
	tabBar.tabAdded(addedComponent);
    }
}
