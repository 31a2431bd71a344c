/*
 * Toggles the function-keys mode of the channel the message came on, but only when the second data
 * byte exceeds pressThreshold.
 */
package solvato;

class DeckActivateAction extends AbstractMidiAction {
    final DenonMixerController controller;

    DeckActivateAction(DenonMixerController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void perform(MidiMessage2 e, int midiChannel) {
        if (e.getData2() > controller.pressThreshold) {
            controller.toggleFunctionKeysMode(midiChannel);
        }
    }
}
