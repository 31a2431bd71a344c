/*
 * Stops the bend on the panel's pitch-bend-down button and clears trackLoaded, which lets
 * StartRecordingAction2 start a bend again.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class StopRecordingAction2 extends AbstractAction {
    final DeckActions bindings;

    StopRecordingAction2(DeckActions bindings) {
        this.bindings = bindings;
    }

    public void actionPerformed(ActionEvent e) {
        bindings.getPanel().getPitchBendDownButton().stopBend();
        bindings.trackLoaded = false;
    }    
}
