/*
 * On every call, apply passes primaryLoopLedLeft and whether the state equals ValueListener.FIRST
 * to the owner's sendLed.
 */
package solvato;

/**
 * Mirrors the left deck's PrimaryLoopButton onto its console LED: state 1 lights it, any other state clears it.
 */
class LeftPrimaryLoopButtonListener implements ValueListener {

    final MidiControllerBase owner;

    LeftPrimaryLoopButtonListener(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        owner.sendLed(owner.primaryLoopLedLeft, state == ValueListener.FIRST);
    }
}
