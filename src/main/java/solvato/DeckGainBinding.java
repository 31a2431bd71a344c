package solvato;

/**
 * Sets the volume fader of the deck's mixer channel from the control value.
 */
class DeckGainBinding extends ActionHandler {
	final MidiControllerBase controller;

	DeckGainBinding(final MidiControllerBase controller) {
		this.controller = controller;
	}

	@Override
	public void handle(final MidiEvent event, final int deck) {
		final MixerPanel panel = deck == 1 ? MixerPanel2.getInstance().getLeftPanel()
				: MixerPanel2.getInstance().getRightPanel();
		panel.getMixerSlider().setScaledValue2(event.getData2());
	}
}
