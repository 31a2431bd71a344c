/*
 * Forwards each action to the main window's restoreFromMinimize, which acts only on macOS while
 * the skin fills the screen.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IconifyMenuListener implements ActionListener {

    final MainWindow owner;

    IconifyMenuListener(MainWindow owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.restoreFromMinimize();
    }
}
