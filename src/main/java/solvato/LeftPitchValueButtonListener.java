/*
 * On every call, apply passes pitchValueLedLeft and whether the state equals ValueListener.FIRST
 * to the owner's sendLed.
 */
package solvato;

/**
 * Mirrors the left deck's PitchValueButton onto its console LED: state 1 lights it, any other state clears it.
 */
class LeftPitchValueButtonListener implements ValueListener {

    final MidiControllerBase owner;

    LeftPitchValueButtonListener(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        owner.sendLed(owner.pitchValueLedLeft, state == ValueListener.FIRST);
    }
}
