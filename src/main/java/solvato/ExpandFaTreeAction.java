/*
 * Calls the owner's toggleSelectedFolder when data2 is at or above midiCenter; lower values, such
 * as a release, do nothing.
 */
package solvato;

class ExpandFaTreeAction extends AbstractMidiAction {
    final ActionMapFactory owner;

    ExpandFaTreeAction(ActionMapFactory owner) {
        this.owner = owner;
    }

    @Override
    public void handle(MidiMessage2 message, int index) {
        if (message.getData2() >= owner.midiCenter) {
            owner.toggleSelectedFolder();
        }
    }
}
