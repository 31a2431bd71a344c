package solvato;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Tracks mouse motion over the tab bar.
 */
class TabMouseMotionListener
    extends
        MouseMotionAdapter
{

    final TabBar tabBar;

    TabMouseMotionListener(TabBar tabBar) {
	this.tabBar = tabBar;
    }

    /**
     * Watches for tabs being rolled over.
     */
    @Override
    public void mouseMoved(MouseEvent e) {
        tabBar.updateRollover(e.getPoint());
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        // While a button is held, AWT sends drag events instead of move events, so both pressed
        // and rollover are updated here.
        tabBar.updatePressed(e.getPoint());
        tabBar.updateRollover(e.getPoint());
    }
}
