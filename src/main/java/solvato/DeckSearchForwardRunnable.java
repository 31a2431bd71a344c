/*
 * A Runnable for DenonHC4500Controller that calls seekForward on the deck's seek forward button
 * and looks the deck up only when it runs.
 */
package solvato;

/**
 * One search step forward on a deck (from the jog wheel).
 */
class DeckSearchForwardRunnable implements Runnable {

    final DenonHC4500Controller owner;
    final int deck;

    DeckSearchForwardRunnable(DenonHC4500Controller owner, int deck) {
        this.owner = owner;
        this.deck = deck;
    }

    public void run() {
        owner.getDeck(deck).getSeekForwardButton().seekForward();
    }
}
