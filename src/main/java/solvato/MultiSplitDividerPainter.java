/*
 * Paints a divider of the host split pane only while it is the host's active divider, the pane is
 * not in continuous layout and the divider is visible; otherwise doPaint draws nothing.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics2D;

import org.jdesktop.swingx.JXMultiSplitPane;
import org.jdesktop.swingx.MultiSplitLayout.Divider;

class MultiSplitDividerPainter extends JXMultiSplitPane.DividerPainter {

	final ArchiveSplitPane host;

	MultiSplitDividerPainter(ArchiveSplitPane host) {
		this.host = host;
	}

	protected void paintDivider(Graphics2D g, Divider divider, int width,
			int height) {

		if (divider == host.activeDivider() && !host.isContinuousLayout()
				&& divider.isVisible()) {

			if (divider.isVertical()) {
				g.setColor(ThemeManager.colorDarkTeal);
				g.fillRect(0, 0, width, height);
				g.setColor(ThemeManager.colorDarkTeal.brighter().brighter());
				// The grip is a 1 by 5 pixel mark at the horizontal centre, starting 10 pixels
				// above the vertical centre; for width 6 and height 100 it covers x 3, y 40 to 44.
				g.fillRect(width / 2, height / 2 - 10, 1, 5);// Verticaler
				// Aufklapperbutto
			} else {
				g.setColor(ThemeManager.colorDarkTeal);
				g.fillRect(0, 0, width, height);
				g.setColor(ThemeManager.colorDarkTeal.brighter().brighter());
				g.setColor(Color.red);
				// Mirrors the vertical grip: 5 by 1 pixels, starting 10 pixels left of centre,
				// drawn in red.
				g.fillRect(width / 2 - 10, height / 2, 5, 1);// Horizontaler
				// Button
			}
		}
	}

	@Override
	protected void doPaint(Graphics2D g, Divider divider, int width, int height) {
		paintDivider(g, divider, width, height);
	}
};
