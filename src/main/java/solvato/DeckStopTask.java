/*
 * A Runnable that stops playback of the deck's player, reached through the controller field of the
 * ThresholdListener it was built with.
 */
package solvato;

/**
 * Stops a deck (from ThresholdListener).
 */
class DeckStopTask implements Runnable {

    final ThresholdListener owner;
    final int deck;

    DeckStopTask(ThresholdListener owner, int deck) {
        this.owner = owner;
        this.deck = deck;
    }

    public void run() {
        owner.controller.getPlayer(deck).stopPlayback();
    }
}
