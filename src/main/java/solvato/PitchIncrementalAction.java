/*
 * Passes pitchJog the signed offset from midiCenter times midiScale; a value two below the centre
 * gives -2 × midiScale.
 */
package solvato;

/**
 * Relative pitch control: each tick moves the pitch by its distance from the centre value.
 */
class PitchIncrementalAction extends ActionHandler {

    final MidiControllerBase owner;

    PitchIncrementalAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        owner.pitchJog(deck, (msg.getData2() - owner.midiCenter) * owner.midiScale);
    }
}
