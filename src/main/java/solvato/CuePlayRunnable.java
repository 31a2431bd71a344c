/*
 * Selects the cue-start button of the given deck through the controller held by the owning
 * PlayButtonAction; CueStopRunnable clears the button again.
 */
package solvato;

class CuePlayRunnable implements Runnable {

    CuePlayRunnable(PlayButtonAction playButtonAction, int deckIndex) {
        this.owner = playButtonAction;
        this.deckIndex = deckIndex;
    }

    public void run() {
        this.owner.handler.getDeck(this.deckIndex).getCueStartButton()
                .setSelected(true);
    }

    final int deckIndex;

    final PlayButtonAction owner;
}
