/*
 * On every call, apply passes cueStartLedLeft and whether the state equals ValueListener.FIRST to
 * the owner's sendLed.
 */
package solvato;

/**
 * Mirrors the left deck's CueStartButton onto its console LED: state 1 lights it, any other state clears it.
 */
class LeftCueStartButtonListener implements ValueListener {

    final MidiControllerBase owner;

    LeftCueStartButtonListener(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        owner.sendLed(owner.cueStartLedLeft, state == ValueListener.FIRST);
    }
}
