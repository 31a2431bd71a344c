/*
 * Toggles the controller's effectsEnabled flag and shows the new state on both jog wheel LEDs; the
 * controller binds it to the jog wheel enable action.
 */
package solvato;

class EffectsToggleHandler extends AbstractMidiAction {

    final DP2MixerController controller;

    EffectsToggleHandler(DP2MixerController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void handle(MidiMessage2 message, int deck) {
        // Values at or below midiCenter do nothing, so only values above it flip the flag.
        if (message.getData2() > controller.midiCenter) {
            controller.effectsEnabled = !controller.effectsEnabled;

            controller.sendMidi(controller.leftJogwheelLed, controller.effectsEnabled);
            controller.sendMidi(controller.rightJogwheelLed, controller.effectsEnabled);
        }
    }
}
