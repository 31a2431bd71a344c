/*
 * Toggles the main window's fullscreen mode when fired and does nothing while no main window
 * instance is set.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FullscreenAction extends AbstractAction {

    final DeckActions owner;

    FullscreenAction(DeckActions owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // Checks the static field before calling getInstance, so the action does nothing until
        // MainWindow.instance is assigned.
        if(MainWindow.instance!=null){
            MainWindow.getInstance().toggleFullscreen();
        }
    }
}
