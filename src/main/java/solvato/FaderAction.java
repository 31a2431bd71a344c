/*
 * Moves the on-screen crossfader from the MIDI value, reversing the direction of the hardware
 * control.
 */
package solvato;

class FaderAction extends AbstractMidiAction {
    final DenonMixerController controller;

    FaderAction(DenonMixerController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void perform(MidiMessage2 e, int deck) {
        // Inverts the 0 to 127 range: 0 becomes 127, 127 becomes 0, and 64 becomes 63.
        int value = 127 - e.getData2();
        MixerPanel2.getInstance().getCenterPanel().getCrossfader().setCrossfaderValue(value, false);
    }
};
