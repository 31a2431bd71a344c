/*
 * Ignores the received value and has the parent refresh function LEDs with argument 2.
 */
package solvato;

class ModeTwoListener implements ValueListener {
	ModeTwoListener(ActionMapFactory parent) {
		this.parent = parent;
	}
	final ActionMapFactory parent;
	public void apply(int value) {
		parent.refreshFunctionLeds(2);
	}
}
