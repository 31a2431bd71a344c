/*
 * Paints the owner's shadow image at the border's top-left corner before the owner's own border,
 * so the border lies over the shadow. Insets and opacity come straight from the owner, so layout
 * matches the ShadowBorder.
 */
package solvato;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

/**
 * The border a ShadowBorder installs on a component: it draws the shadow image (when made) and
 * then the ShadowBorder itself.
 */
class ShadowBorderDelegate implements Border {

	final ShadowBorder owner;

	ShadowBorderDelegate(ShadowBorder owner) {
		this.owner = owner;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		if (owner.getShadowImage() != null) {
			g.drawImage(owner.getShadowImage(), x, y, null);
		}
		owner.paintBorder(c, g, x, y, width, height);
	}

	public Insets getBorderInsets(Component c) {
		return owner.getBorderInsets(c);
	}

	public boolean isBorderOpaque() {
		return owner.isBorderOpaque();
	}
}
