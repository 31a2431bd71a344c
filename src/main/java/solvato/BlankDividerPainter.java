/*
 * Paints the dividers of a multi-split pane as solid rectangles in the theme's dark teal, filling
 * the whole width and height it is given; hidden dividers are left unpainted, so the background
 * shows through.
 */
package solvato;

import java.awt.Graphics2D;

import org.jdesktop.swingx.JXMultiSplitPane;
import org.jdesktop.swingx.MultiSplitLayout;

class BlankDividerPainter extends JXMultiSplitPane.DividerPainter {
final MiddleConsole owner;

	 BlankDividerPainter(MiddleConsole owner){
	    this.owner = owner;
	}
 

	@Override
	protected void doPaint(Graphics2D g, MultiSplitLayout.Divider hint, int width, int height) {
		paintDivider(g, hint, width, height);
		
	}

	protected void paintDivider(Graphics2D g, MultiSplitLayout.Divider divider, int width, int height) {
		if(divider.isVisible()) {
		
			g.setColor(ThemeManager.colorDarkTeal);
			g.fillRect(0,0, width, height);
		
		}
	}

}
