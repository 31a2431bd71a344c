/*
 * Asks the main window to quit when triggered, passing false and an empty Runnable array.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class StopAllAction extends AbstractAction {
    final DeckActions actions;
    
    StopAllAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {
        MainWindow.getInstance().quit(false, new Runnable[] {});
    }
}
