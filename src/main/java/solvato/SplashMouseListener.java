/*
 * A click anywhere on the splash panel closes the splash window, but only after setState has
 * switched it to ready.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SplashMouseListener extends MouseAdapter {
    final StartupSplashPanel splash;

    SplashMouseListener(StartupSplashPanel owner) {
        splash = owner;
    }

    @Override
    public void mouseClicked(MouseEvent me) {
        // 1: splash is in ready state
        if (splash.state == 1) {
            splash.closeSplash();
        }
    }
}
