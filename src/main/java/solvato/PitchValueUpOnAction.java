/*
 * Calls startPitchUp(false) on the deck's pitch up button for every message, ignoring its value.
 */
package solvato;

/**
 * Pitch value up pressed.
 */
class PitchValueUpOnAction extends ActionHandler {

    final MidiControllerBase owner;

    PitchValueUpOnAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        owner.getPlayer(deck).getPitchUpButton().startPitchUp(false);
    }
}
