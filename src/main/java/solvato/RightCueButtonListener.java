/*
 * A value listener that holds its controller. Each apply call passes cueLedRight and a comparison
 * with FIRST to sendLed, so the LED state is resent on every change.
 */
package solvato;

/**
 * Mirrors the right deck's CueButton onto its console LED: state 1 lights it, any other state clears it.
 */
class RightCueButtonListener implements ValueListener {

    final MidiControllerBase owner;

    RightCueButtonListener(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        owner.sendLed(owner.cueLedRight, state == ValueListener.FIRST);
    }
}
