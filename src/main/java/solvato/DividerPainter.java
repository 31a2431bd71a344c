/*
 * Paints each divider of a JXMultiSplitPane as a solid red rectangle: doPaint forwards to
 * paintDivider, which fills the whole divider area and does not use the divider argument.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics2D;

import org.jdesktop.swingx.JXMultiSplitPane;
import org.jdesktop.swingx.MultiSplitLayout.Divider;

public class DividerPainter extends
		JXMultiSplitPane.DividerPainter {

	public DividerPainter() {
		super();
	}

	protected void paintDivider(Graphics2D g, Divider divider, int width,
			int height) {
		
		g.setColor(Color.red);
		g.fillRect(0, 0, width, height);
	}

	@Override
	protected void doPaint(Graphics2D g, Divider paintingObject, int width,
			int height) {

		paintDivider(g, paintingObject, width, height);

	}

}
