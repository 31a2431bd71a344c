/*
 * A Runnable for DenonMixerController that triggers the deck's seek backward button and looks the
 * deck up only when it runs.
 */
package solvato;

/**
 * One search step backward on a deck (from the jog wheel).
 */
class DeckStopTask3 implements Runnable {

    final DenonMixerController owner;
    final int deck;

    DeckStopTask3(DenonMixerController owner, int deck) {
        this.owner = owner;
        this.deck = deck;
    }

    public void run() {
        owner.getDeck(deck).getSeekBackwardButton().trigger();
    }
}
