/*
 * Sets deck i's gain knob from the event's data2, on the left panel when i is 1 and the right
 * otherwise; unlike the EQ handlers, it updates the slider directly on the calling thread instead
 * of through invokeLater.
 */
package solvato;

class ChannelDirectHandler extends ActionHandler {

    final MidiConsoleBinding mixer;

    ChannelDirectHandler(final MidiConsoleBinding mixer) {
        super();
        this.mixer = mixer;
    }

    @Override
	public void handle(final MidiEvent event, final int i) {
        AbstractMixerSlider slider;
        if (1 == i) {
            slider = MixerPanel2.getInstance().getLeftPanel().getGainKnob();
        } else {
            slider = MixerPanel2.getInstance().getRightPanel().getGainKnob();
        }
        slider.setScaledValue2(event.getData2());
    }
}
