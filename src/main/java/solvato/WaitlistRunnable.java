/*
 * Sends the file archive panel's selection to the wait list when SystemPreferences is in wait-list
 * mode, or straight to the player for deckIndex otherwise; the mode is read each time the task
 * runs.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

class WaitlistRunnable implements Runnable {

    WaitlistRunnable(CueButtonAction cueButtonAction, int deckIndex) {
        this.owner = cueButtonAction;
        this.deckIndex = deckIndex;
    }

    public void run() {
        if (SystemPreferences
                .getInstance().isWaitlistMode()) {
            FilearchivePanel.getInstance().addSelectedToWaitlist();
        } else {
            FilearchivePanel.getInstance().addSelectedToPlayer(this.deckIndex);
        }
    }

    final int deckIndex;
    final CueButtonAction owner;
}
