/*
 * Callback handed to the fade started by CrossfadeRightButton; deselect clears that button's
 * selection.
 */
package solvato;

class CrossfadeRightCallback extends ButtonCallback {
	final CrossfadeRightButton owner;

	CrossfadeRightCallback(CrossfadeRightButton it) {
		owner = it;
	}

	@Override
	public void deselect() {
		owner.setSelected(false);
	}

}
