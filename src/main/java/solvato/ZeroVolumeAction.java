/*
 * Silences the channel's deck by setting its waveform view volume to 0.0 when data2 reaches
 * midiMax; lower values leave the volume unchanged.
 */
package solvato;

class ZeroVolumeAction extends AbstractMidiAction {
    final DenonHC4500Controller controller;

    ZeroVolumeAction(DenonHC4500Controller controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(MidiMessage2 msg, int channel) {
        int value = msg.getData2();
        if (value >= controller.midiMax) {
            controller.getDeck(channel).getWaveformView().setVolume(0.0);
        }
    }
}
