/*
 * Passes each state of the pitch bend down button to the owner's sendLed for the right pitch bend
 * down LED.
 */
package solvato;

/**
 * Mirrors the right deck's PitchBendDownButton onto its console LED: state 1 lights it, any other state clears it.
 */
class RightPitchBendDownButtonListener implements ValueListener {

    final MidiControllerBase owner;

    RightPitchBendDownButtonListener(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        // The state is compared with ValueListener.FIRST; any other value clears the LED.
        owner.sendLed(owner.pitchBendDownLedRight, state == ValueListener.FIRST);
    }
}
