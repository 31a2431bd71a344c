/*
 * Runs on its own thread in the shutdown thread group, passing the immediate flag to deck 1's
 * handleCueButton.
 */
package solvato;

class Player1ShutdownTask implements Runnable {

    final boolean immediate;
    final DualSoundPlayer owner;

    Player1ShutdownTask(DualSoundPlayer owner, boolean immediate) {
        this.owner = owner;
        this.immediate = immediate;
    }

    public void run() {
        owner.player1.handleCueButton(immediate);
    }
}
