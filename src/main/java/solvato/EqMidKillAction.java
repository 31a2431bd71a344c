/*
 * Toggles the mid-band kill button of the left mixer panel for deck 1, or of the right panel for
 * any other deck.
 */
package solvato;

class EqMidKillAction extends AbstractMidiAction {

    final MixerControllerMapping mapping;

    EqMidKillAction(MixerControllerMapping mapping) {
        this.mapping = mapping;
    }

    @Override
    public void execute(MidiMessage2 midiMessage, int deck) {

        int value = midiMessage.getData2();
        ParameterControl paramControl = null;

        if (deck == 1) {
            paramControl = MixerPanel2.getInstance().getLeftPanel().getMidKillButton();
        } else {
            paramControl = MixerPanel2.getInstance().getRightPanel().getMidKillButton();
        }

        if (paramControl != null) {
            // Only data2 above 64 flips the selection, so values of 64 or below leave the kill
            // state as it is.
            if (value > 64) { // toggle kill
                paramControl.setSelected(!paramControl.isSelected());
            }
        }
    }
}
