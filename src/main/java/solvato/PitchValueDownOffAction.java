/*
 * Calls stopPitchUp on the deck's pitch down button for every message, whatever its value.
 */
package solvato;

/**
 * Pitch value down released.
 */
class PitchValueDownOffAction extends ActionHandler {

    final MidiControllerBase owner;

    PitchValueDownOffAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        owner.getPlayer(deck).getPitchDownButton().stopPitchUp();
    }
}
