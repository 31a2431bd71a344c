package solvato;

class JogwheelHandler extends ActionHandler {

	final EksOtusRawController owner;

	JogwheelHandler(EksOtusRawController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handle(MidiEvent event, int deck) {
		int relative = owner.getRelativeValue(event);
		if (relative != 0) {

			// The counter runs 1..31 and then resets, so of every 31 nonzero events only the 30th
			// and 31st reach jogBy.
			if (owner.jogCounter > 30) owner.jogCounter = 0;
			owner.jogCounter += 1;
			if (owner.jogCounter < 30) return;

			owner.jogBy(deck, relative);
		}
	}
}
