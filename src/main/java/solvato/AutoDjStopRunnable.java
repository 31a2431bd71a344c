/*
 * Counterpart of AutoDjPlayRunnable, which AutoDjButtonAction queues on release, and it stops the
 * bend of the given deck's pitch-bend-down button.
 */
package solvato;

class AutoDjStopRunnable implements Runnable {

    AutoDjStopRunnable(AutoDjButtonAction autoDjButtonAction, int deckIndex) {
        this.owner = autoDjButtonAction;
        this.deckIndex = deckIndex;
    }

    public void run() {
        this.owner.handler.getDeck(deckIndex).getPitchBendDownButton()
                .stopBend();
    }

    final int deckIndex;
    final AutoDjButtonAction owner;
}
