/*
 * On each timer tick, calls searchJog(1, 1) on the listener's controller. The controller is read
 * from the owner at every run, not captured at construction.
 */
package solvato;

/**
 * One tick of deck 1's forward scratch timer: one search step forward.
 */
class ScratchTimerTask implements Runnable {

    final ForwardScratchTimerListener owner;

    ScratchTimerTask(ForwardScratchTimerListener owner) {
        this.owner = owner;
    }

    public void run() {
        owner.controller.searchJog(1, 1);
    }
}
