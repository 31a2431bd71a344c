/*
 * Passes each state of the pitch value button to the owner's sendLed for the right pitch value
 * LED.
 */
package solvato;

/**
 * Mirrors the right deck's PitchValueButton onto its console LED: state 1 lights it, any other state clears it.
 */
class RightPitchValueButtonListener implements ValueListener {

    final MidiControllerBase owner;

    RightPitchValueButtonListener(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        // The state is compared with ValueListener.FIRST; any other value clears the LED.
        owner.sendLed(owner.pitchValueLedRight, state == ValueListener.FIRST);
    }
}
