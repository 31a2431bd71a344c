/*
 * Moves a deck's flanger slider by a relative step decoded from the message value: the left panel
 * for deck 1 and the right panel for every other deck number.
 */
package solvato;

class LowEqAction extends ActionHandler {
    final ConsoleSurface owner;

    LowEqAction(ConsoleSurface owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiEvent event, int deck) {
        int value = event.getData2();
        Object unused = null;
        AbstractMixerSlider slider = null;
        if(deck == 1) {
            slider = MixerPanel2.getInstance().getLeftPanel().getFlangerSlider();
        } else {
            slider = MixerPanel2.getInstance().getRightPanel().getFlangerSlider();
        }

        // values above 64 are relative steps in the negative direction
        if(value > 64) {
            // Example: 127 becomes -1 and 65 becomes -63; values 1 to 64 are added as they are,
            // and 0 leaves the slider where it was.
            value = (128 - value) * -1;
        }

        slider.setValue(slider.getValue() + value);
    }
}
