/*
 * Acts on mouse press rather than click: a right press starts the effects controller for the
 * button's deck, and any other press toggles playback.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class PlayButtonMouseListener extends MouseAdapter {

    final PlayButton2 button;

    PlayButtonMouseListener(PlayButton2 pb) {
        super();
        button = pb;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
            EffectsController.getInstance().startForDeck(button.getDeck());
        } else {
            button.togglePlay();
        }
    }
}
