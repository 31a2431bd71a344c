/*
 * Calls startPitchUp(false) on the deck's pitch down button for every message, ignoring its value.
 */
package solvato;

/**
 * Pitch value down pressed.
 */
class PitchValueDownOnAction extends ActionHandler {

    final MidiControllerBase owner;

    PitchValueDownOnAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        owner.getPlayer(deck).getPitchDownButton().startPitchUp(false);
    }
}
