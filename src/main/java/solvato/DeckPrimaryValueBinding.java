/*
 * Hands the raw data2 to the flanger slider's setScaledValue2 on every message. Deck 1 uses the
 * left mixer panel and any other deck uses the right one.
 */
package solvato;

/**
 * Sets the flanger of the deck's mixer channel from the control value.
 */
class DeckPrimaryValueBinding extends ActionHandler {
	final MidiControllerBase controller;

	DeckPrimaryValueBinding(final MidiControllerBase controller) {
		this.controller = controller;
	}

	@Override
	public void handle(final MidiEvent event, final int deck) {
		final MixerPanel panel = deck == 1 ? MixerPanel2.getInstance().getLeftPanel()
				: MixerPanel2.getInstance().getRightPanel();
		panel.getFlangerSlider().setScaledValue2(event.getData2());
	}
}
