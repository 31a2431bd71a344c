/*
 * Stops the bend on the panel's pitch-bend-up button and clears trackLoaded, which lets
 * StartPlaybackAction start a bend again.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class StopPlaybackAction extends AbstractAction {
    final DeckActions bindings;

    StopPlaybackAction(DeckActions bindings) {
        this.bindings = bindings;
    }

    public void actionPerformed(ActionEvent e) {
        bindings.getPanel().getPitchBendUpButton().stopBend();
        bindings.trackLoaded = false;
    }    
}
