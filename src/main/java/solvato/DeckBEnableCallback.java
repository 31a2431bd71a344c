/*
 * Drives one LED through MidiDeckMapping.sendLed.
 */
package solvato;

/**
 * Mirrors the deck B switch of the mixer onto its console LED.
 */
class DeckBEnableCallback implements ValueListener {

    final MidiDeckMapping owner;

    DeckBEnableCallback(MidiDeckMapping owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        // The LED is lit only for the FIRST state; every other state turns it off.
        owner.sendLed(owner.deckBNote11, state == ValueListener.FIRST);
    }
}
