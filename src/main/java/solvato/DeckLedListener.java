package solvato;

/**
 * Resends the deck LEDs, without presetting, on every loop beat button value. The value itself is ignored.
 */
class DeckLedListener implements ValueListener {
	final NumarkDj2goMidiHandler handler;

	DeckLedListener(final NumarkDj2goMidiHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void apply(int factor) {
		handler.sendLeds(false);
	}
}
