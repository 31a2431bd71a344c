/*
 * Turns clicks on the divider into an animated collapse or expand.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DividerClickHandler extends MouseAdapter
{
	final WishlistSplitDivider divider;
	DividerClickHandler(WishlistSplitDivider divider) {
		this.divider = divider;
	}

	public void mouseClicked(MouseEvent e) {
		int leftWidth = divider.getParentSplitPane().getLeftComponent().getPreferredSize().width;
		int rightWidth = divider.getParentSplitPane().getRightComponent().getPreferredSize().width;
		// A divider at or past its maximum location collapses, and any other position expands.
		if (divider.getParentSplitPane().getDividerLocation() >= divider.getMaxLocation()) {
			divider.collapse();
		} else {
			divider.expand();
		}
	}
	
	/**
	 * A press comes before the click, so any running animation is stopped before the click starts
	 * a new one.
	 */
	public void mousePressed(MouseEvent e) {
		divider.cancelAnimation();
	}
}
