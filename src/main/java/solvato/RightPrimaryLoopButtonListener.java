/*
 * Passes each state of the primary loop button to the owner's sendLed for the right primary loop
 * LED.
 */
package solvato;

/**
 * Mirrors the right deck's PrimaryLoopButton onto its console LED: state 1 lights it, any other state clears it.
 */
class RightPrimaryLoopButtonListener implements ValueListener {

    final MidiControllerBase owner;

    RightPrimaryLoopButtonListener(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        // The state is compared with ValueListener.FIRST; any other value clears the LED.
        owner.sendLed(owner.primaryLoopLedRight, state == ValueListener.FIRST);
    }
}
