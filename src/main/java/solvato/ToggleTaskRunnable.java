/*
 * When run, toggles the deck's loop-in control, reaching the player through the owning action's
 * console surface.
 */
package solvato;

class ToggleTaskRunnable implements Runnable {
    final int index;
    final ToggleInvokeAction owner;

    ToggleTaskRunnable(ToggleInvokeAction owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public void run() {
        this.owner.owner.getSoundPlayer(this.index).getLoopIn().toggle();
    }
}
