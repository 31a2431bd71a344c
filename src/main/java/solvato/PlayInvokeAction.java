/*
 * On a value above 64, posts a PlayTaskRunnable for the deck so the loop-out click runs on the
 * Swing event thread.
 */
package solvato;

import javax.swing.SwingUtilities;

class PlayInvokeAction extends ActionHandler {
    final ConsoleSurface owner;

    PlayInvokeAction(ConsoleSurface owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiEvent event, int deck) {
        if(event.getData2() > 64) {
            SwingUtilities.invokeLater(new PlayTaskRunnable(this, deck));
        }

    }
}
