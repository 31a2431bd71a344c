/*
 * Moves keyboard focus between the two players' playlist tables, taken from the dual sound player;
 * when neither table has focus, nothing changes.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;

class SwapTableFocusAction extends AbstractAction {
    final DeckActions actions;
    
    SwapTableFocusAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {
        JTable player1=DualSoundPlayer.getInstance().getPlayer1().getPlaylist().getView();
        JTable player2=DualSoundPlayer.getInstance().getPlayer2().getPlaylist().getView();
        // A swap happens only when one of the tables holds focus at that moment.
        if (player1.hasFocus()) {
            player2.requestFocus();
        } else if (player2.hasFocus()) {
            player1.requestFocus();
        }
    }
}
