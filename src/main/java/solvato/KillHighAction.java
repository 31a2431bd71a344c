/*
 * Toggles the high kill button on the mixer's left panel for channel 1, or on the right panel for
 * any other channel. It acts only when data2 is above 64: 127 flips the selection, while 64 or 0
 * leaves it.
 */
package solvato;

class KillHighAction extends AbstractMidiAction {
    final DenonHC4500Controller controller;

    KillHighAction(DenonHC4500Controller controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(MidiMessage2 msg, int channel) {
        int value = msg.getData2();
        ParameterControl killButton = null;
        if (channel == 1) {
            killButton = MixerPanel2.getInstance().getLeftPanel().getHighKillButton();
        } else {
            killButton = MixerPanel2.getInstance().getRightPanel().getHighKillButton();
        }
        if ((killButton != null) && (value > 64)) {
            killButton.setSelected(!killButton.isSelected());
        }
    }
}
