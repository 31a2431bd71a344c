/*
 * Hands the raw data2 to the resonance knob's setScaledValue2 on every message. Deck 1 uses the
 * left mixer panel and any other deck uses the right one.
 */
package solvato;

/**
 * Sets the resonance of the deck's mixer channel from the control value.
 */
class DeckTertiaryValueBinding extends ActionHandler {
	final MidiControllerBase controller;

	DeckTertiaryValueBinding(final MidiControllerBase controller) {
		this.controller = controller;
	}

	@Override
	public void handle(final MidiEvent event, final int deck) {
		final MixerPanel panel = deck == 1 ? MixerPanel2.getInstance().getLeftPanel()
				: MixerPanel2.getInstance().getRightPanel();
		panel.getResonanceKnob().setScaledValue2(event.getData2());
	}
}
