package solvato;

/**
 * One search step forward on a deck (from the jog wheel).
 */
class DeckHRunnable implements Runnable {

    final DenonHC4500Controller owner;
    final int deck;

    DeckHRunnable(DenonHC4500Controller owner, int deck) {
        this.owner = owner;
        this.deck = deck;
    }

    public void run() {
        owner.getDeck(deck).getHotCueButtons().seekForward();
    }
}
