/*
 * Runnable that calls activate on the pitch slider of the deck at the stored index, reached
 * through the owner's console.
 */
package solvato;

class DeckReleaseTask implements Runnable {
    final int index;
    final ThreadedDeckAction owner;

DeckReleaseTask(ThreadedDeckAction threadedDeckAction, int i) {
        this.owner = threadedDeckAction;
        this.index = i;
    }

public void run() {
this.owner.console.getDeck(this.index).getPitchSlider().activate();
}
}
