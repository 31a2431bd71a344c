package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Updates the hit close button state when the user clicks.
 */
class TabMouseListener extends MouseAdapter {

    final TabBar tabBar;

    TabMouseListener(TabBar tabBar) {
	this.tabBar = tabBar;
    }

    @Override
    public void mouseExited(MouseEvent e) {
        // For the moment, there is nothing being rolled over so set to -1 so a repaint happens.
        int previousLeadIndex = tabBar.rolloverIndex;
        // -1 means no tab is rolled over; repaint the old one to clear its highlight.
        tabBar.rolloverIndex = -1;
        tabBar.repaintTab(previousLeadIndex);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        tabBar.updatePressed(e.getPoint());
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // Must run before pressedIndex is cleared, otherwise the release would be reported for -1.
        tabBar.releaseCloseButton(tabBar.pressedIndex);
        int previousRolloverIndex = tabBar.rolloverIndex;
        tabBar.pressedIndex = -1;

        // Repaint the previous rollover so the close button is not in its down state any more.
        tabBar.repaintTab(previousRolloverIndex);
    }

}
