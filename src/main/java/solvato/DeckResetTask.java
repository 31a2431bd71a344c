/*
 * A Runnable for DenonMixerController that calls seekForward on the deck's seek forward button and
 * looks the deck up only when it runs.
 */
package solvato;

/**
 * One search step forward on a deck (from the jog wheel).
 */
class DeckResetTask implements Runnable {

    final DenonMixerController owner;
    final int deck;

    DeckResetTask(DenonMixerController owner, int deck) {
        this.owner = owner;
        this.deck = deck;
    }

    public void run() {
        owner.getDeck(deck).getSeekForwardButton().seekForward();
    }
}
