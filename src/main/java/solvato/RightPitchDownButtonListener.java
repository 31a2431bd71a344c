/*
 * Passes each state of the pitch down button to the owner's sendLed for the right pitch down LED.
 */
package solvato;

/**
 * Mirrors the right deck's PitchDownButton onto its console LED: state 1 lights it, any other state clears it.
 */
class RightPitchDownButtonListener implements ValueListener {

    final MidiControllerBase owner;

    RightPitchDownButtonListener(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        // The state is compared with ValueListener.FIRST; any other value clears the LED.
        owner.sendLed(owner.pitchDownLedRight, state == ValueListener.FIRST);
    }
}
