/*
 * Toggles focus between the two playlist tables taken from the main window's player deck; unlike
 * SwapTableFocusAction, player 1's table gets focus when neither table has it.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToggleTableFocusAction extends AbstractAction {
    final DeckActions actions;
    
    ToggleTableFocusAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {
        PlayListTable player1=MainWindow.getInstance().getPlayerDeck().getPlayer1().getPlaylist().getView();
        PlayListTable player2=MainWindow.getInstance().getPlayerDeck().getPlayer2().getPlaylist().getView();
        // Any state other than player 1 having focus, including no focus at all, ends with player
        // 1 focused.
        if (player1.hasFocus()) {
            player2.requestFocus();
        } else {
            player1.requestFocus();
        }
    }
}
