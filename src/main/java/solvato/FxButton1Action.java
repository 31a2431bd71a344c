/*
 * Serves as a second shift: sets the owner's shiftHeld true while data2 is at or above midiCenter,
 * and false below it.
 */
package solvato;

class FxButton1Action extends AbstractMidiAction {
    final ActionMapFactory owner;

    FxButton1Action(ActionMapFactory owner) {
        this.owner = owner;
    }

    @Override
    public void handle(MidiMessage2 message, int index) {
        boolean held = message.getData2() >= owner.midiCenter;
        owner.shiftHeld = held;
    }
}
