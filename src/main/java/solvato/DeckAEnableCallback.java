/*
 * Drives one LED through MidiDeckMapping.sendLed.
 */
package solvato;

/**
 * Mirrors the deck A switch of the mixer onto its console LED.
 */
class DeckAEnableCallback implements ValueListener {

    final MidiDeckMapping owner;

    DeckAEnableCallback(MidiDeckMapping owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        // The LED is lit only for the FIRST state; every other state turns it off.
        owner.sendLed(owner.deckANote11, state == ValueListener.FIRST);
    }
}
