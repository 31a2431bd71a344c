package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shrinks the component by a few pixels per step until it is at min width.
 */
class TabShrinkAction implements ActionListener {

    final TabBar tabBar;
    final Component tab;

    TabShrinkAction(TabBar tabBar, Component tab) {
	this.tabBar = tabBar;
	this.tab = tab;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
	final int numPixelsToShrink = 7;
	// 35 is the minimum tab width.
	int nextTabSize = Math.max(tabBar.tabWidths.getWidth(tab) - numPixelsToShrink,
				   35);
	tabBar.tabWidths.setWidth(tab, nextTabSize);
	if (nextTabSize == 35) {
	    tabBar.stopAnimation(this, tab);
	    int index = tabBar.tabPane.indexOfComponent(tab);
	    tabBar.removeTab(index);
	}

	// HACK to force tabs to layout again.
	tabBar.tabPane.doLayout();
	tabBar.tabPane.repaint();
    }
 }
