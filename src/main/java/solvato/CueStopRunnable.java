/*
 * Deselects the cue-start button of the given deck, undoing CuePlayRunnable, through the
 * controller held by the owning PlayButtonAction.
 */
package solvato;

class CueStopRunnable implements Runnable {

    CueStopRunnable(PlayButtonAction playButtonAction, int deckIndex) {
        this.owner = playButtonAction;
        this.deckIndex = deckIndex;
    }

    public void run() {
        this.owner.handler.getDeck(this.deckIndex).getCueStartButton()
                .setSelected(false);
    }

    final int deckIndex;

    final PlayButtonAction owner;
}
