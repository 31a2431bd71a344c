/*
 * When run, clicks the pitch switch button of the player it was given; SwitchPitchTimeAction
 * queues it onto the Swing event thread.
 */
package solvato;

class ClickDeckButtonTask implements Runnable {

    final int player;
    final SwitchPitchTimeAction owner;

    ClickDeckButtonTask(SwitchPitchTimeAction owner, int player) {
        this.owner = owner;
        this.player = player;
    }

    @Override
    public void run() {
        owner.console.getChannel(player).getPitchSwitchButton().doClick();
    }
}
