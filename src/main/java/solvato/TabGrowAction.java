package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Grows the component by a few pixels per step until it is at max width.
 */
class TabGrowAction implements ActionListener {
    
    final TabBar tabBar;
    final Component tab;

    TabGrowAction(TabBar tabBar, Component tab) {
	this.tabBar = tabBar;
	this.tab = tab;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
	final int numPixelsToGrow = 7;
	// Grows 7 px per tick, clamped to maxTabWidth, so the equality check stops it exactly there;
	// e.g. max 100 from 95 gives 100 and stops.
	int nextTabSize = Math.min(tabBar.tabWidths.getWidth(tab) + numPixelsToGrow,
				   tabBar.maxTabWidth);
	tabBar.tabWidths.setWidth(tab, nextTabSize);
	if (nextTabSize == tabBar.maxTabWidth) {
	    tabBar.stopAnimation(this, tab);
	}

	// HACK to force tabs to layout again.
	tabBar.tabPane.doLayout();
	tabBar.tabPane.repaint();
    }
}
