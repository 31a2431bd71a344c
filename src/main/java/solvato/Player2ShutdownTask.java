/*
 * Runs on its own thread in the shutdown thread group, passing the immediate flag to deck 2's
 * handleCueButton.
 */
package solvato;

class Player2ShutdownTask implements Runnable {

    final boolean immediate;
    final DualSoundPlayer owner;

    Player2ShutdownTask(DualSoundPlayer owner, boolean immediate) {
        this.owner = owner;
        this.immediate = immediate;
    }

    public void run() {
        owner.player2.handleCueButton(immediate);
    }
}
