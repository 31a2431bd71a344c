/*
 * Defers the cue click to the Swing event thread through DeckCueClickTask.
 */
package solvato;

/**
 * Cue: a press clicks the deck's cue button on the event thread.
 */
class DeckClickDispatcher extends ActionHandler {

    final MidiControllerBase owner;

    DeckClickDispatcher(MidiControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        // Only a value at midiMax or above counts; releases and lower values are ignored.
        if (msg.getData2() >= owner.midiMax) {
            javax.swing.SwingUtilities.invokeLater(new DeckCueClickTask(owner, deck));
        }
    }
}
