/*
 * Maps the MIDI value linearly onto the gain knob's own range.
 */
package solvato;

/**
 * Gain knob of the deck's mixer channel, from the MIDI value (0..127 over the knob's range).
 */
class DeckKnobAction extends ActionHandler {

    final MidiDeckMapping owner;

    DeckKnobAction(MidiDeckMapping owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        AbstractMixerSlider gain = (deck == 1 ? MixerPanel2.getInstance().getLeftPanel() : MixerPanel2.getInstance().getRightPanel()).getGainKnob();
        // Multiplies before dividing to keep integer precision. With a range of -50..50, midiMax
        // 127 and data2 64 the result is -50 + 6400/127 = -50 + 50 = 0, and data2 equal to midiMax
        // gives the maximum.
        gain.setValue(gain.getMinimum() + msg.getData2() * (gain.getMaximum() - gain.getMinimum()) / owner.midiMax);
    }
}
