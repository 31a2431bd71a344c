/*
 * A value listener that holds its controller. Each apply call passes cueStartLedRight and a
 * comparison with FIRST to sendLed, so the LED state is resent on every change.
 */
package solvato;

/**
 * Mirrors the right deck's CueStartButton onto its console LED: state 1 lights it, any other state clears it.
 */
class RightCueStartButtonListener implements ValueListener {

    final MidiControllerBase owner;

    RightCueStartButtonListener(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        owner.sendLed(owner.cueStartLedRight, state == ValueListener.FIRST);
    }
}
