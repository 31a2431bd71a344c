/*
 * Refreshes player one's loop lights through the controller whenever the component it listens to
 * fires an action event.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PlayerOneActionListener implements ActionListener {

    final DeckController deck;

    PlayerOneActionListener(DeckController controller) {
        deck = controller;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        deck.updateLoopLeds(1);
    }
}
