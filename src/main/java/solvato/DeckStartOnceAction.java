/*
 * Starts the bend on every message, whatever its data2; DeckStopAction makes the matching stopBend
 * call.
 */
package solvato;

/**
 * Pitch bend up pressed.
 */
class DeckStartOnceAction extends ActionHandler {

    final MidiDeckMapping owner;

    DeckStartOnceAction(MidiDeckMapping owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        owner.getDeck(deck).getPitchBendUpButton().startBend();
    }
}
