/*
 * Paints the registration dialog's side image at the top-left corner over a deep teal fill. With a
 * null image the panel paints nothing at all, not even its background.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

class ImagePanel3 extends JPanel {
	
	final Image image;
	final RegistrationDialog owner;

	ImagePanel3(RegistrationDialog owner, Image image) {
		this.owner = owner;
		this.image = image;

	}
	
	@Override
	public void paintComponent(Graphics g) {
		if (image != null) {
			g.setColor(ThemeManager.colorDeepTeal);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.drawImage(image, 0, 0, null);
		}
	}
}
