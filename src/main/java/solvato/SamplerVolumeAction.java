/*
 * Sets the sample player's volume slider from a MIDI controller message, scaling data2 from the
 * controller's full range to the slider's maximum.
 */
package solvato;

class SamplerVolumeAction extends AbstractMidiAction {
	final MidiControllerBase controller;

	SamplerVolumeAction(final MidiControllerBase inController) {
		controller = inController;
	}

	@Override
	public void perform(final MidiMessage2 event, final int mapIndex) {
		// The slider is looked up on every message. midiFullRange must not be zero, or the integer
		// division below throws.
		SamplerVolumeSlider slider = PanelRegistry.getInstance().getMasterPanel().getSamplePlayerWidget().getVolumeSlider();
		// Multiplying before dividing keeps integer precision. For example, with a maximum of 1000
		// and a full range of 127, a value of 64 gives 64000 / 127 = 503.
		slider.setValue((event.getData2() * slider.getMaximum()) / controller.midiFullRange);
	}
}
