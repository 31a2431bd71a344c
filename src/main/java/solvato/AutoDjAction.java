/*
 * Toggles auto DJ from a controller button; a release, with data2 of 0, is ignored, so one press
 * and release toggles only once.
 */
package solvato;

/**
 * Switches auto DJ on or off (clicks the mixer's auto mix button) when the controller's button is
 * pressed (data2 above 0).
 */
class AutoDjAction extends AbstractMidiAction {

    final MidiControllerBase owner;

    AutoDjAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void handle(MidiMessage2 message, int deck) {
        if (message.getData2() > 0) {
            MixerManager.getInstance().getMasterSection().getFadingController().getAutoMixButton().doClick();
        }
    }
}
