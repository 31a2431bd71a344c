package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps the left deck's search-backward LED in step with the search backward button.
 */
class LeftSearchBackwardLedListener implements ChangeListener {

    final MidiControllerBase owner;

    LeftSearchBackwardLedListener(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent e) {
        owner.sendLed(owner.searchBackwardLedLeft, owner.getPlayer(1).getSeekBackwardButton().getModel().isPressed());
    }
}
