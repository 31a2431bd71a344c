/*
 * A button that draws itself as a filled black triangle whose direction follows the divider's
 * orientation, over the split pane's background when opaque.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.JButton;
import javax.swing.JSplitPane;

/**
 * The left one-touch button of a WishlistSplitDivider: a black triangle pointing up on a
 * horizontal divider and left on a vertical one.
 */
class LeftOneTouchButton extends JButton {

	final WishlistSplitDivider divider;

	LeftOneTouchButton(WishlistSplitDivider divider) {
		this.divider = divider;
	}

	@Override
	public boolean isFocusable() {
		// Never takes the keyboard focus, so a click on it does not move the focus to it.
		return false;
	}

	@Override
	public void paint(Graphics g) {
		// Without a parent split pane nothing is drawn at all, since the background colour comes
		// from it.
		if (divider.getParentSplitPane() == null) {
			return;
		}
		int w = getWidth();
		int h = getHeight();
		if (isOpaque()) {
			g.setColor(divider.getParentSplitPane().getBackground());
			g.fillRect(0, 0, w, h);
		}
		g.setColor(Color.black);
		Polygon p = new Polygon();
		if (divider.getDividerOrientation() == JSplitPane.VERTICAL_SPLIT) {
			// Apex at the top centre, base along the bottom edge.
			p.addPoint(w / 2, 0);
			p.addPoint(0, h);
			p.addPoint(w, h);
		} else {
			// Apex at the middle of the left edge, base along the right edge.
			p.addPoint(0, h / 2);
			p.addPoint(w, 0);
			p.addPoint(w, h);
		}
		g.fillPolygon(p);
	}
}
