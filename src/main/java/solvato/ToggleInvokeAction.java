/*
 * On a value above 64, posts a ToggleTaskRunnable for the deck so the loop-in toggle runs on the
 * Swing event thread.
 */
package solvato;

import javax.swing.SwingUtilities;

class ToggleInvokeAction extends ActionHandler {
    final ConsoleSurface owner;

    ToggleInvokeAction(ConsoleSurface owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiEvent event, int deck) {
        if(event.getData2() > 64) {
            SwingUtilities.invokeLater(new ToggleTaskRunnable(this, deck));
        }

    }
}
