/*
 * Enter-key action for the splash: opens the website through the splash panel and ignores the
 * event itself.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SplashOpenAction extends AbstractAction {
    final StartupSplashPanel splash;

    SplashOpenAction(StartupSplashPanel owner) {
        splash = owner;
    }

    public void actionPerformed(ActionEvent ae) {
        splash.openWebsite();
    }
}
