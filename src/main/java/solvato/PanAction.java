/*
 * Maps one MIDI value from 0 to 127 onto both decks' pan sliders in opposite directions, ignoring
 * the deck; value 100 sets the left slider to 27 and the right to 100.
 */
package solvato;

/**
 * Pans between the two decks: the left channel source follows the inverted value, the right one the value.
 */
class PanAction extends ActionHandler {
	final MidiControllerBase controller;

	PanAction(final MidiControllerBase controller) {
		this.controller = controller;
	}

	@Override
	public void handle(final MidiEvent event, final int deck) {
		final int value = event.getData2();
		MixerPanel2.getInstance().getLeftPanel().getPanSlider().setScaledValue2(127 - value);
		MixerPanel2.getInstance().getRightPanel().getPanSlider().setScaledValue2(value);
	}
}
