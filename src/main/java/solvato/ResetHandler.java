/*
 * MIDI action that ignores the message and player and calls reset() on the controller.
 */
package solvato;

class ResetHandler extends AbstractMidiAction {
    final RadiusMidiController mixer;

    ResetHandler(RadiusMidiController mixer) {
        this.mixer = mixer;
    }

    @Override
    public void handle(MidiMessage2 midiMessage, int player) {
        this.mixer.reset();
    }
}
