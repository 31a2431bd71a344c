/*
 * Sets the deck's waveform-view volume to 0.0 when the key is pressed.
 */
package solvato;

class ZeroDeckVolumeAction extends AbstractMidiAction {
    final DenonMixerController controller;

    ZeroDeckVolumeAction(DenonMixerController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void perform(MidiMessage2 e, int deck) {
        // Values at or below pressThreshold are ignored, so only a message above it mutes the
        // deck.
        if (e.getData2() > controller.pressThreshold) {
            SoundPlayer player = controller.getDeck(deck);
            player.getWaveformView().setVolume(0.0);
        }
    }
}
