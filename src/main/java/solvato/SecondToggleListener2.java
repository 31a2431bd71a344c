/*
 * Lights the deck1Ctrl96 LED when the reported value is 1 and clears it for any other value.
 */
package solvato;

class SecondToggleListener2 implements ValueListener {

	final DenonSc2000Controller owner;

	SecondToggleListener2(DenonSc2000Controller owner) {
		this.owner = owner;

	}

	public void apply(int value) {
		owner.setLedState(owner.deck1Ctrl96, value == 1 ? true : false);
	}

}
