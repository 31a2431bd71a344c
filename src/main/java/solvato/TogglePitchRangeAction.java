/*
 * Acts only when the second data byte is at or above the controller's center value, so lower
 * values are ignored. It then steps the deck's pitch range dialog up.
 */
package solvato;

/**
 * A press steps through the pitch ranges, from the largest back to the smallest.
 */
class TogglePitchRangeAction extends ActionHandler {

    final MidiControllerBase owner;

    TogglePitchRangeAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        if (msg.getData2() >= owner.midiCenter) {
            PitchRangeDialog.getInstanceForPlayer(deck).stepPitchRangeUp(true, true);
        }
    }
}
