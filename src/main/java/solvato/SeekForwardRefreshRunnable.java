/*
 * Redraws the seek forward button of one deck; unlike the backward counterpart, it calls the
 * button's updateUI directly instead of a refresh method.
 */
package solvato;

class SeekForwardRefreshRunnable implements Runnable {
    final int deckId;
    final DenonHC4500Controller controller;

    SeekForwardRefreshRunnable(DenonHC4500Controller controller, int deckId) {
        this.controller = controller;
        this.deckId = deckId;
    }

    /**
     * The deck is looked up when this runs, not when it is queued.
     */
    public void run() {
        controller.getDeck(deckId)
                .getSeekForwardButton()
                .updateUI();
    }
}
