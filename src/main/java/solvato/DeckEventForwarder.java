/*
 * Passes every message, unfiltered and with its raw data2, to the controller's handleVinylJog
 * together with the deck number.
 */
package solvato;

/**
 * Jog wheel in scratch mode: hands the tick on to the vinyl jog.
 */
class DeckEventForwarder extends ActionHandler {

    final MidiControllerBase owner;

    DeckEventForwarder(MidiControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        owner.handleVinylJog(msg, deck);
    }
}
