/*
 * Escape-key action for the splash: closes the splash window only once its state is ready,
 * otherwise it does nothing.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SplashCloseAction extends AbstractAction {
    final StartupSplashPanel splash;

    SplashCloseAction(StartupSplashPanel owner) {
        splash = owner;
    }

    public void actionPerformed(ActionEvent ae) {
        // 1: splash is in ready state
        if (splash.state == 1) {
            splash.closeSplash();
        }
    }
}
