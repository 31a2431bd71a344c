/*
 * Draws the platform picture for DemoDialog's left column over a teal fill; with no image it
 * paints nothing, not even the default background.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

class DemoPanel extends JPanel {
	final Image imageObj;
	final DemoDialog owner;

	DemoPanel(final DemoDialog owner, Image imageObj) {
		this.owner = owner;

		this.imageObj = imageObj;
	}

	@Override
	public void paintComponent(final Graphics g) {
		if (imageObj != null) {
			g.setColor(ThemeManager.colorDeepTeal);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.drawImage(imageObj, 0, 0, null);
		}
	}
}
