/*
 * Second-deck counterpart of the deck-one listener: any item change passes the button's current
 * selection to setDeckTwoPlaying, starting or resetting deckTwo.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JToggleButton;

final class DeckTwoToggleListener implements ItemListener {

    final TurntablePanel panel;
    final JToggleButton button;

    DeckTwoToggleListener(TurntablePanel turntablePanel, JToggleButton jToggleButton) {
        panel = turntablePanel;
        button = jToggleButton;
    }

    public void itemStateChanged(ItemEvent e) {
        panel.setDeckTwoPlaying(button.isSelected());
    }
}
