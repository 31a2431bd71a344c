/*
 * Mouse listener on the splash's lower click area; any click opens the website, whatever the
 * splash state.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SplashLogoClickListener extends MouseAdapter {
    final StartupSplashPanel splash;

    SplashLogoClickListener(StartupSplashPanel owner) {
        splash = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        splash.openWebsite();
    }
}
