/*
 * Turns a controller value centred on 64 into a signed step (66 gives +2) and passes it to
 * browseFolders with 2 as the first argument; 64 does nothing.
 */
package solvato;

class FaScrollHandler extends ActionHandler {

	final EksOtusRawController owner;

	FaScrollHandler(EksOtusRawController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handle(MidiEvent event, int deck) {
		int relative = event.getData2() - 64;
		if (relative != 0)
			owner.browseFolders(2, relative);
	}
	
}
