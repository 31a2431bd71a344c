/*
 * Sets the master volume slider in the master effects panel straight from data2; the channel is
 * ignored, so any channel drives the same slider.
 */
package solvato;

class MixerValueAction extends AbstractMidiAction {
    final DenonHC4500Controller controller;

    MixerValueAction(DenonHC4500Controller controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(MidiMessage2 msg, int channel) {
        MasterEffectsPanel
                .getInstance()
                .getVolumePanel()
                .getVolumeSlider()
                .setScaledValue2(msg.getData2());
    }
}
