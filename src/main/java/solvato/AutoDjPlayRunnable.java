/*
 * AutoDjButtonAction queues this on the Swing event thread when a deck's key goes down, and it
 * starts the bend of that deck's pitch-bend-down button; deckIndex counts from 1.
 */
package solvato;

class AutoDjPlayRunnable implements Runnable {

    AutoDjPlayRunnable(AutoDjButtonAction autoDjButtonAction, int deckIndex) {
        this.owner = autoDjButtonAction;
        this.deckIndex = deckIndex;
    }

    public void run() {
        this.owner.handler.getDeck(this.deckIndex).getPitchBendDownButton()
                .startBend();
    }

    final int deckIndex;

    final AutoDjButtonAction owner;
}
