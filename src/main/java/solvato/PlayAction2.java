/*
 * Action that asks the main window singleton to show its tips, ignoring the event and the deck
 * bindings it is given.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
* Shows the tips of the {@link solvato.MainWindow}
*/
class PlayAction2 extends AbstractAction {
    final DeckActions bindings;

    PlayAction2(DeckActions bindings) {
        this.bindings = bindings;
    }

    public void actionPerformed(ActionEvent e) {
        MainWindow.getInstance().showTips();
    }    
}
