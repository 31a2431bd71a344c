/*
 * Passes each state of the secondary loop button to the owner's sendLed for the right secondary
 * loop LED.
 */
package solvato;

/**
 * Mirrors the right deck's SecondaryLoopButton onto its console LED: state 1 lights it, any other state clears it.
 */
class RightSecondaryLoopButtonListener implements ValueListener {

    final MidiControllerBase owner;

    RightSecondaryLoopButtonListener(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        // The state is compared with ValueListener.FIRST; any other value clears the LED.
        owner.sendLed(owner.secondaryLoopLedRight, state == ValueListener.FIRST);
    }
}
