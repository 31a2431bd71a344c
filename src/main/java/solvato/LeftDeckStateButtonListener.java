/*
 * On every call, apply passes deckStateLedLeft and whether the state equals ValueListener.FIRST to
 * the owner's sendLed.
 */
package solvato;

/**
 * Mirrors the left deck's DeckStateButton onto its console LED: state 1 lights it, any other state clears it.
 */
class LeftDeckStateButtonListener implements ValueListener {

    final MidiControllerBase owner;

    LeftDeckStateButtonListener(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        owner.sendLed(owner.deckStateLedLeft, state == ValueListener.FIRST);
    }
}
