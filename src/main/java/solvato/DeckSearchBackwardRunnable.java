/*
 * A Runnable for DenonHC4500Controller that triggers the deck's seek backward button and looks the
 * deck up only when it runs.
 */
package solvato;

/**
 * One search step backward on a deck (from the jog wheel).
 */
class DeckSearchBackwardRunnable implements Runnable {

    final DenonHC4500Controller owner;
    final int deck;

    DeckSearchBackwardRunnable(DenonHC4500Controller owner, int deck) {
        this.owner = owner;
        this.deck = deck;
    }

    public void run() {
        owner.getDeck(deck).getSeekBackwardButton().trigger();
    }
}
