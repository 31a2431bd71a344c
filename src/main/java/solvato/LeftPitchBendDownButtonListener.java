/*
 * On every call, apply passes pitchBendDownLedLeft and whether the state equals
 * ValueListener.FIRST to the owner's sendLed.
 */
package solvato;

/**
 * Mirrors the left deck's PitchBendDownButton onto its console LED: state 1 lights it, any other state clears it.
 */
class LeftPitchBendDownButtonListener implements ValueListener {

    final MidiControllerBase owner;

    LeftPitchBendDownButtonListener(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        owner.sendLed(owner.pitchBendDownLedLeft, state == ValueListener.FIRST);
    }
}
