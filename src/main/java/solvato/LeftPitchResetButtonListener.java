/*
 * On every call, apply passes pitchResetLedLeft and whether the state equals ValueListener.FIRST
 * to the owner's sendLed.
 */
package solvato;

/**
 * Mirrors the left deck's PitchResetButton onto its console LED: state 1 lights it, any other state clears it.
 */
class LeftPitchResetButtonListener implements ValueListener {

    final MidiControllerBase owner;

    LeftPitchResetButtonListener(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        owner.sendLed(owner.pitchResetLedLeft, state == ValueListener.FIRST);
    }
}
