/*
 * Passes each state of the pitch reset button to the owner's sendLed for the right pitch reset
 * LED.
 */
package solvato;

/**
 * Mirrors the right deck's PitchResetButton onto its console LED: state 1 lights it, any other state clears it.
 */
class RightPitchResetButtonListener implements ValueListener {

    final MidiControllerBase owner;

    RightPitchResetButtonListener(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        // The state is compared with ValueListener.FIRST; any other value clears the LED.
        owner.sendLed(owner.pitchResetLedRight, state == ValueListener.FIRST);
    }
}
