/*
 * Queued work that refreshes the seek backward button of one deck of the controller; it keeps only
 * the controller and the deck number, never the button itself.
 */
package solvato;

class SeekBackwardRefreshRunnable implements Runnable {
    final int deckId;
    final DenonHC4500Controller controller;

    SeekBackwardRefreshRunnable(DenonHC4500Controller controller, int deckId) {
        this.controller = controller;
        this.deckId = deckId;
    }

    /**
     * Resolves the deck at run time, then refreshes its seek backward button.
     */
    public void run() {
        controller.getDeck(deckId)
                .getSeekBackwardButton()
                .refresh();
    }
}
