/*
 * Forwards each state it receives as one LED message through the owning controller and keeps no
 * state of its own.
 */
package solvato;

/**
 * Mirrors the left deck's SecondaryLoopButton onto its console LED: state 1 lights it, any other state clears it.
 */
class LeftSecondaryLoopButtonListener implements ValueListener {

    final MidiControllerBase owner;

    LeftSecondaryLoopButtonListener(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        owner.sendLed(owner.secondaryLoopLedLeft, state == ValueListener.FIRST);
    }
}
