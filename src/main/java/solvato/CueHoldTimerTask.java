/*
 * Timer task that flags the deck's cue key as long-pressed in cueLongPress, indexed deckIndex - 1,
 * and then loads the selected file into that deck; a java.util.Timer thread runs it.
 */
package solvato;

import java.util.TimerTask;

class CueHoldTimerTask extends TimerTask {

    CueHoldTimerTask(CueButtonAction cueButtonAction, int deckIndex) {
        super();

        this.owner = cueButtonAction;
        this.deckIndex = deckIndex;
    }

    @Override
    public void run() {
        this.owner.handler.cueLongPress[this.deckIndex - 1] = true;
        this.owner.handler.loadSelectedFile(this.deckIndex);
    }

    final int deckIndex;
    final CueButtonAction owner;
}
