/*
 * Shows a hand cursor while the pointer is inside the splash's linkBounds and the default cursor
 * elsewhere, matching the area SplashClickListener2 treats as a link.
 */
package solvato;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class SplashMotionListener extends MouseMotionAdapter {

    final SplashScreen2 splash;

    SplashMotionListener(SplashScreen2 splash) {
        this.splash = splash;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        if (splash.linkBounds.contains(e.getPoint())) {
            splash.setCursor(new Cursor(Cursor.HAND_CURSOR));
        } else {
            splash.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }
}
