/*
 * Any action event, whatever its source or command, makes the controller update the loop lights of
 * player 1.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PlayerOneButtonListener implements ActionListener {

    final DeckController controller;

    PlayerOneButtonListener(DeckController controller) {
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        controller.updateLoopLeds(1);
    }
}
