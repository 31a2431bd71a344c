/*
 * Calls stopPitchUp on the deck's pitch up button for every message, whatever its value.
 */
package solvato;

/**
 * Pitch value up released.
 */
class PitchValueUpOffAction extends ActionHandler {

    final MidiControllerBase owner;

    PitchValueUpOffAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        owner.getPlayer(deck).getPitchUpButton().stopPitchUp();
    }
}
