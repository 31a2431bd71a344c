/*
 * Passes every message, unfiltered and with its raw data2, to the controller's pitchNudge for the
 * deck.
 */
package solvato;

/**
 * Jog wheel in pitch bend mode: hands the tick on to the pitch nudge.
 */
class DeckSideEventForwarder extends ActionHandler {

    final MidiControllerBase owner;

    DeckSideEventForwarder(MidiControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        owner.pitchNudge(deck, msg);
    }
}
