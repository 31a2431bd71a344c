/*
 * Runnable that resets the pitch slider of the deck at the stored index, reached through the
 * owner's console.
 */
package solvato;

class DeckPressTask implements Runnable {
    final int index;
    final ThreadedDeckAction owner;

DeckPressTask(ThreadedDeckAction threadedDeckAction, int i) {
        owner = threadedDeckAction;
        this.index = i;
    }

    public void run() {
        owner.console.getDeck(index).getPitchSlider().resetValue();
    }
}
