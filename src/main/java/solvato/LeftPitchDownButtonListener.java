/*
 * On every call, apply passes pitchDownLedLeft and whether the state equals ValueListener.FIRST to
 * the owner's sendLed.
 */
package solvato;

/**
 * Mirrors the left deck's PitchDownButton onto its console LED: state 1 lights it, any other state clears it.
 */
class LeftPitchDownButtonListener implements ValueListener {

    final MidiControllerBase owner;

    LeftPitchDownButtonListener(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        owner.sendLed(owner.pitchDownLedLeft, state == ValueListener.FIRST);
    }
}
