/*
 * Follows the cutoff action's pattern: both the DeckActions resonanceActive flag and the
 * controller's resonance button are cleared, so the flag and the button agree afterwards.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DisableResonanceAction extends AbstractAction {
    final DeckActions actions;
    
    DisableResonanceAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {
        // Clears unconditionally, so the toggle is deselected even when the flag was already
        // false.
        actions.resonanceActive=false;
        actions.controller.getResonanceButton().setSelected(false);
    }
}
