package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class StartRecordingAction2 extends AbstractAction {
    final DeckActions bindings;

    StartRecordingAction2(DeckActions bindings) {
        this.bindings = bindings;
    }

    /**
     * The trackLoaded flag guards the start, so repeated presses start the recorder only once.
     */
    public void actionPerformed(ActionEvent e) {
        if (!bindings.trackLoaded) {
            bindings.getPanel().getPitchBendDownButton().startBend();
            // Set only after startBend() returns; a later stop action clears it.
            bindings.trackLoaded = true;
        }
    }    
}
