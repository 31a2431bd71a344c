/*
 * Values from midiCenter upward call startPitchUp(false) on the deck's pitch down button; lower
 * values call stopPitchUp on the same button.
 */
package solvato;

/**
 * Pitch value down: lowers the pitch while the control is pressed.
 */
class PitchValueDownAction extends ActionHandler {

    final MidiControllerBase owner;

    PitchValueDownAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        if (msg.getData2() >= owner.midiCenter) {
            owner.getPlayer(deck).getPitchDownButton().startPitchUp(false);
        } else {
            owner.getPlayer(deck).getPitchDownButton().stopPitchUp();
        }
    }
}
