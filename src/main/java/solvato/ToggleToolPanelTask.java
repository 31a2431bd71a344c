/*
 * Runs on the event thread and toggles the current player's loop-in control, reached through the
 * action's owner.
 */
package solvato;

class ToggleToolPanelTask implements Runnable {

    final ToggleToolPanelAction owner;

    ToggleToolPanelTask(ToggleToolPanelAction action) {
        owner = action;
    }

    public void run() {
        owner.owner.getCurrentPlayer().getLoopIn().toggle();
    }
}
