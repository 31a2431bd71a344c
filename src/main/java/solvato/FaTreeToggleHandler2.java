/*
 * Toggles the selected folder when the value reaches the controller's press threshold of 63, so a
 * release at 0 does nothing.
 */
package solvato;

class FaTreeToggleHandler2 extends ActionHandler {

	final EksOtusRawController owner;

	FaTreeToggleHandler2(EksOtusRawController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handle(MidiEvent event, int deck) {
		if (event.getData2() >= owner.pressThreshold) {
			owner.toggleSelectedFolder();
		}
	}
}
