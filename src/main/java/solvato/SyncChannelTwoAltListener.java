/*
 * On any action event, asks the owner to refresh the loop LEDs for 2, ignoring the event itself.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SyncChannelTwoAltListener implements ActionListener {
    final DeckController owner;

    SyncChannelTwoAltListener(DeckController owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.updateLoopLeds(2);
    }
}
