/*
 * On every call, apply passes cueLedLeft and whether the state equals ValueListener.FIRST to the
 * owner's sendLed.
 */
package solvato;

/**
 * Mirrors the left deck's CueButton onto its console LED: state 1 lights it, any other state clears it.
 */
class LeftCueButtonListener implements ValueListener {

    final MidiControllerBase owner;

    LeftCueButtonListener(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        owner.sendLed(owner.cueLedLeft, state == ValueListener.FIRST);
    }
}
