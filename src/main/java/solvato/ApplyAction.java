/*
 * Swing action that refreshes the file archive's panels view when triggered, whichever deck it was
 * built for.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ApplyAction extends AbstractAction {
    final DeckActions actions;
    
    ApplyAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {
        FilearchivePanel.getInstance().getPanelsView().refresh();
    }
}
