/*
 * Paints one arrow of a split pane divider. The divider supplies both the split pane, whose
 * background fills the button, and the orientation that picks the triangle's direction.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.JButton;
import javax.swing.JSplitPane;

/**
 * The right one-touch button of a WishlistSplitDivider: a black triangle pointing down on a
 * horizontal divider and right on a vertical one.
 */
class RightOneTouchButton extends JButton {

	final WishlistSplitDivider divider;

	RightOneTouchButton(WishlistSplitDivider divider) {
		this.divider = divider;
	}

	@Override
	public boolean isFocusable() {
		return false;
	}

	@Override
	public void paint(Graphics g) {
		// Nothing is painted until the divider sits in a split pane, since the background color
		// comes from it.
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
		// On a vertical split the base runs along the top and the tip sits bottom center: w 10, h
		// 6 gives (0,0), (10,0), (5,6).
		if (divider.getDividerOrientation() == JSplitPane.VERTICAL_SPLIT) {
			p.addPoint(0, 0);
			p.addPoint(w, 0);
			p.addPoint(w / 2, h);
		} else {
			// Otherwise the tip points right, e.g. (0,0), (0,6), (10,3).
			p.addPoint(0, 0);
			p.addPoint(0, h);
			p.addPoint(w, h / 2);
		}
		g.fillPolygon(p);
	}
}
