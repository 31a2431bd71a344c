package solvato;

class TempoSliderRefreshRunnable implements Runnable {
    final int deckId;
    final DenonHC4500Controller controller;

    TempoSliderRefreshRunnable(DenonHC4500Controller controller, int deckId) {
        this.controller = controller;
        this.deckId = deckId;
    }

    /**
     * Resolves the deck at run time, then refreshes its tempo slider.
     */
    public void run() {
        controller.getDeck(deckId)
                .getSeekBackwardButton()
                .refresh();
    }
}
