/*
 * Shows a hand cursor while the pointer is inside the splash's linkArea and the default cursor
 * elsewhere. This marks the same region that SplashClickListener treats as a link.
 */
package solvato;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class SplashMoveListener extends MouseMotionAdapter {
	final SplashWindow splash;
	SplashMoveListener(SplashWindow splash) {
		this.splash = splash;
	}
	@Override
	public void mouseMoved(MouseEvent arg0) {
		if (splash.linkArea.contains(arg0.getPoint())) {
			splash.setCursor(new Cursor(Cursor.HAND_CURSOR));
		} else {
			splash.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}
}
