/*
 * Cue pad 6 acts on slot 5: with shift held, any message clears the slot; otherwise a value at or
 * above midiCenter loads or sets the cue.
 */
package solvato;

class CuePoint6Action extends AbstractMidiAction {
    final ActionMapFactory owner;

    CuePoint6Action(ActionMapFactory owner) {
        this.owner = owner;
    }

    @Override
    public void handle(MidiMessage2 message, int index) {
        if (owner.isShiftHeld()) {
            owner.applyCueSave(index, 5);
        } else if (message.getData2() >= owner.midiCenter) {
            owner.handleCueRelease(index, 5);
        }
    }
}
