/*
 * Handles only right presses on the sync button: it clicks the deck's play button, syncs to the
 * other deck and consumes the event. Left clicks go through SyncButton.actionPerformed.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class SyncMouseListener extends MouseAdapter {

    final SyncButton button;

    SyncMouseListener(SyncButton sb) {
        super();
        button = sb;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
            button.deck.getPlayButton().doClick(0);
            button.deck.syncToOther(false);
            e.consume();
        }
    }
}
