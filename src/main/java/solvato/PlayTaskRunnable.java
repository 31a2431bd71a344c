/*
 * When run, clicks the deck's loop-out button with zero press time, reaching the player through
 * the owning action's console surface.
 */
package solvato;

class PlayTaskRunnable implements Runnable {
    final int index;
    final PlayInvokeAction owner;

    PlayTaskRunnable(PlayInvokeAction owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public void run() {
        this.owner.owner.getSoundPlayer(this.index).getLoopOut().doClick(0);
    }
}
