package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
* Shows the main menu of the {@link solvato.MainWindow}
*/
class ShowMainWindowAction extends AbstractAction {
    /**
     * The bindings are stored but not read here; the action only opens the main menu of the single
     * MainWindow instance.
     */
    final DeckActions bindings;

    ShowMainWindowAction(DeckActions bindings) {
        this.bindings = bindings;
    }

    /**
     * Ignores the event and always acts on MainWindow.getInstance(), whichever deck triggered it.
     */
    public void actionPerformed(ActionEvent e) {
        MainWindow.getInstance().showMainMenu();
    }    
}
