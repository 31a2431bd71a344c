/*
 * Maps the controller's next button to the auto DJ's fade to the next song. A data2 of 0 is
 * ignored.
 */
package solvato;

/**
 * Fades to the next song when the controller's next button is pressed (data2 above 0).
 */
class MixerNextAction extends AbstractMidiAction {

    final MidiControllerBase owner;

    MixerNextAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void handle(MidiMessage2 message, int deck) {
        if (message.getData2() > 0) {
            AutoDjController.getInstance().fadeToNextSong(null, new Runnable[] {});
        }
    }
}
