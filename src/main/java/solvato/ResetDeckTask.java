/*
 * Runs on the event thread and initializes the current player's loop-out control, reached through
 * the action's owner.
 */
package solvato;

class ResetDeckTask implements Runnable {

    final ResetDeckAction3 owner;

    ResetDeckTask(ResetDeckAction3 action) {
        owner = action;
    }

    public void run() {
        owner.owner.getCurrentPlayer().getLoopOut().initialize();
    }
}
