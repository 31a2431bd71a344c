/*
 * Sets a deck's gain knob from the message's absolute data value, using the left mixer panel for
 * deck 1 and the right one for deck 2.
 */
package solvato;

class JogMoveAction extends ActionHandler {
    final ConsoleSurface owner;

    JogMoveAction(ConsoleSurface owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiEvent event, int deck) {
        int value = event.getData2();
        AbstractMixerSlider slider = null;
        if(deck == 1) {
            slider = MixerPanel2.getInstance().getLeftPanel().getGainKnob();
        } else if(deck == 2) {
            slider = MixerPanel2.getInstance().getRightPanel().getGainKnob();
        }

        // Any other deck number leaves the slider null, so the message is ignored.
        if(slider != null) {
            slider.setScaledValue2(value);
        }

    }
}
