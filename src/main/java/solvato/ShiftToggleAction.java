/*
 * Tracks the shift button: shiftHeld becomes true when data2 is at or above midiCenter and false
 * below it, so a release clears it.
 */
package solvato;

class ShiftToggleAction extends AbstractMidiAction {
    final ActionMapFactory owner;

    ShiftToggleAction(ActionMapFactory owner) {
        this.owner = owner;
    }

    @Override
    public void handle(MidiMessage2 message, int index) {
        boolean held = message.getData2() >= owner.midiCenter;
        owner.shiftHeld = held;
    }
}
