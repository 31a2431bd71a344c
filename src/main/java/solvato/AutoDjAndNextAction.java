/*
 * Gives one controller button two jobs, depending on whether auto DJ is running; releases, with
 * data2 of 0, do nothing.
 */
package solvato;

/**
 * On a press (data2 above 0): while auto DJ runs, fades to the next song; otherwise switches auto
 * DJ on (clicks the mixer's auto mix button).
 */
class AutoDjAndNextAction extends AbstractMidiAction {

    final MidiControllerBase owner;

    AutoDjAndNextAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void handle(MidiMessage2 message, int deck) {
        if (message.getData2() > 0) {
            // The state is checked at each press, so a first press only starts auto DJ and the
            // next press skips to the next song.
            if (AutoDjController.getInstance().isAutoDjActive()) {
                AutoDjController.getInstance().fadeToNextSong(null, new Runnable[] {});
            } else {
                MixerManager.getInstance().getMasterSection().getFadingController().getAutoMixButton().doClick();
            }
        }
    }
}
