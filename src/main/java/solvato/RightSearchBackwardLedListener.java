package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps the right deck's search-backward LED in step with the search backward button.
 */
class RightSearchBackwardLedListener implements ChangeListener {

    final MidiControllerBase owner;

    RightSearchBackwardLedListener(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent e) {
        owner.sendLed(owner.searchBackwardLedRight, owner.getPlayer(2).getSeekBackwardButton().getModel().isPressed());
    }
}
