/*
 * Alternative next-button action for controllers whose press values lie above owner.midiCenter. It
 * chooses between two auto DJ calls depending on whether auto DJ is running.
 */
package solvato;

/**
 * Next button of controllers that send a value above midiCenter for a press: while auto DJ runs
 * it lets auto DJ start the next file, otherwise it fades to the next song.
 */
class MixerNextAltAction extends AbstractMidiAction {

    final MidiControllerBase owner;

    MixerNextAltAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void handle(MidiMessage2 message, int deck) {
        // A value equal to midiCenter does not count as a press here. Compare
        // NextPitchRangeAction, which accepts it.
        if (message.getData2() > owner.midiCenter) {
            if (AutoDjController.getInstance().isAutoDjActive()) {
                AutoDjController.getInstance().startNextFile();
            } else {
                AutoDjController.getInstance().fadeToNextSong(null, new Runnable[] {});
            }
        }
    }
}
