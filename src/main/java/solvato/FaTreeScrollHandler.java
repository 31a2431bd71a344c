/*
 * Turns a controller value centred on 64 into a signed step (61 gives -3) and passes it to
 * browseFolders with 1 as the first argument; 64 does nothing.
 */
package solvato;

class FaTreeScrollHandler extends ActionHandler {

	final EksOtusRawController owner;

	FaTreeScrollHandler(EksOtusRawController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handle(MidiEvent event, int deck) {
		int relative = event.getData2() - 64;
		if (relative != 0)
			owner.browseFolders(1, relative);
	}
}
