package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class StartPlaybackAction extends AbstractAction {
    final DeckActions bindings;

    StartPlaybackAction(DeckActions bindings) {
        this.bindings = bindings;
    }

    /**
     * The trackLoaded flag guards the start, so repeated presses start the player only once.
     */
    public void actionPerformed(ActionEvent e) {
        if (!bindings.trackLoaded) {
            bindings.getPanel().getPitchBendUpButton().startBend();
            // Set only after startBend() returns; a later stop action clears it.
            bindings.trackLoaded = true;
        }
    }    
}
