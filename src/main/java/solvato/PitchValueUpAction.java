/*
 * Values from midiCenter upward call startPitchUp(false) on the deck's pitch up button and lower
 * ones call stopPitchUp, which gives press-and-hold behaviour.
 */
package solvato;

/**
 * Pitch value up: raises the pitch while the control is pressed.
 */
class PitchValueUpAction extends ActionHandler {

    final MidiControllerBase owner;

    PitchValueUpAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        if (msg.getData2() >= owner.midiCenter) {
            owner.getPlayer(deck).getPitchUpButton().startPitchUp(false);
        } else {
            owner.getPlayer(deck).getPitchUpButton().stopPitchUp();
        }
    }
}
