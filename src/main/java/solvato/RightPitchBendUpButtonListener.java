/*
 * Passes each state of the pitch bend up button to the owner's sendLed for the right pitch bend up
 * LED.
 */
package solvato;

/**
 * Mirrors the right deck's PitchBendUpButton onto its console LED: state 1 lights it, any other state clears it.
 */
class RightPitchBendUpButtonListener implements ValueListener {

    final MidiControllerBase owner;

    RightPitchBendUpButtonListener(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        // The state is compared with ValueListener.FIRST; any other value clears the LED.
        owner.sendLed(owner.pitchBendUpLedRight, state == ValueListener.FIRST);
    }
}
