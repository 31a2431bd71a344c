/*
 * On every call, apply passes pitchBendUpLedLeft and whether the state equals ValueListener.FIRST
 * to the owner's sendLed.
 */
package solvato;

/**
 * Mirrors the left deck's PitchBendUpButton onto its console LED: state 1 lights it, any other state clears it.
 */
class LeftPitchBendUpButtonListener implements ValueListener {

    final MidiControllerBase owner;

    LeftPitchBendUpButtonListener(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        owner.sendLed(owner.pitchBendUpLedLeft, state == ValueListener.FIRST);
    }
}
