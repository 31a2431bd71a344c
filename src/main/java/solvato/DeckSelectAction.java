/*
 * Picks the player for a browse message and hands the row change to DeckSeekTask on the Swing
 * event thread.
 */
package solvato;

import javax.swing.SwingUtilities;

class DeckSelectAction extends ActionHandler {
    final ConsoleSurface owner;

    DeckSelectAction(ConsoleSurface owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiEvent event, int deck) {
        SoundPlayer player;
        // A negative deck means the message has no fixed deck, so the focused player is used.
        if(deck < 0) {
            player = this.owner.getFocusedPlayer2();
        } else {
            player = this.owner.getSoundPlayer(deck);
        }

        SwingUtilities.invokeLater(new DeckSeekTask(this, player, event));
    }
}
