/*
 * Each apply call resends deckStateLedRight through sendLed, lit only when the value equals
 * ValueListener.FIRST.
 */
package solvato;

/**
 * Mirrors the right deck's DeckStateButton onto its console LED: state 1 lights it, any other state clears it.
 */
class RightDeckStateButtonListener implements ValueListener {

    final MidiControllerBase owner;

    RightDeckStateButtonListener(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        owner.sendLed(owner.deckStateLedRight, state == ValueListener.FIRST);
    }
}
