/*
 * Turns Auto-DJ on by toggling the mixer's Auto-DJ button only while it is unselected, so repeats
 * leave it on; message and index are ignored.
 */
package solvato;

class AutoDjOnAction extends AbstractMidiAction {
    final ActionMapFactory owner;

    AutoDjOnAction(ActionMapFactory owner) {
        this.owner = owner;
    }

    @Override
    public void handle(MidiMessage2 message, int index) {
        if (!MixerPanel2.getInstance().getCenterPanel().getFadingController().getAutoDjToggle().isSelected()) {
            MixerPanel2.getInstance().getCenterPanel().getFadingController().getAutoDjToggle().toggle();
        }
    }
}
