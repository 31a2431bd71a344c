/*
 * Sets the given player's waveform view volume to 0 when the message's data2 value exceeds the
 * controller's threshold; at or below it nothing changes.
 */
package solvato;

class ZeroVolumeHandler extends AbstractMidiAction {
    final RadiusMidiController mixer;

    ZeroVolumeHandler(RadiusMidiController mixer) {
        this.mixer = mixer;
    }

    @Override
    public void handle(MidiMessage2 message, int player) {
        if (message.getData2() > this.mixer.threshold) {
            this.mixer.getPlayer(player).getWaveformView().setVolume(0.0D);
        }

    }
}
