/*
 * Rebuilds the owner's shadow after each resize, but skips sizes with zero width or height, so
 * createShadow2 only ever runs for a positive size.
 */
package solvato;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Makes the shadow of a ShadowBorder anew when its component changes size.
 */
class ShadowBorderComponentListener extends ComponentAdapter {

	final ShadowBorder owner;

	ShadowBorderComponentListener(ShadowBorder owner) {
		this.owner = owner;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		if (e.getComponent().getWidth() > 0 && e.getComponent().getHeight() > 0) {
			owner.createShadow2();
		}
	}
}
