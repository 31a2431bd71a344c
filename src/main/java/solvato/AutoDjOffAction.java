/*
 * Turns Auto-DJ off by toggling the mixer's Auto-DJ button only while it is selected, so repeats
 * leave it off; message and index are ignored.
 */
package solvato;

class AutoDjOffAction extends AbstractMidiAction {
    final ActionMapFactory owner;

    AutoDjOffAction(ActionMapFactory owner) {
        this.owner = owner;
    }

    @Override
    public void handle(MidiMessage2 message, int index) {
        if (MixerPanel2.getInstance().getCenterPanel().getFadingController().getAutoDjToggle().isSelected()) {
            MixerPanel2.getInstance().getCenterPanel().getFadingController().getAutoDjToggle().toggle();
        }
    }
}
