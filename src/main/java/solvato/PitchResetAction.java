/*
 * On a press from midiCenter upward, clicks the deck's pitch reset button with doClick(0), which
 * fires its listeners without a visible press delay.
 */
package solvato;

/**
 * A press resets the deck's pitch.
 */
class PitchResetAction extends ActionHandler {

    final MidiControllerBase owner;

    PitchResetAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        if (msg.getData2() >= owner.midiCenter) {
            owner.getPlayer(deck).getPitchResetButton().doClick(0);
        }
    }
}
