/*
 * A Runnable queued by DeckClickDispatcher; the player is looked up when it runs, not when it is
 * queued.
 */
package solvato;

/**
 * Clicks the cue button of a deck.
 */
class DeckCueClickTask implements Runnable {

    final MidiControllerBase owner;
    final int deck;

    DeckCueClickTask(MidiControllerBase owner, int deck) {
        this.owner = owner;
        this.deck = deck;
    }

    public void run() {
        owner.getPlayer(deck).getCueButton().doClick(0);
    }
}
