/*
 * Stops the pitch bend up on every message, whatever its data2; DeckStartOnceAction starts it.
 */
package solvato;

/**
 * Pitch bend up released.
 */
class DeckStopAction extends ActionHandler {

    final MidiDeckMapping owner;

    DeckStopAction(MidiDeckMapping owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        owner.getDeck(deck).getPitchBendUpButton().stopBend();
    }
}
