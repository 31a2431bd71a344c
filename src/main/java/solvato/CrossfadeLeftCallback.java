/*
 * Callback handed to the fade started by CrossfadeLeftButton; deselect clears that button's
 * selection.
 */
package solvato;

class CrossfadeLeftCallback extends ButtonCallback {
	final CrossfadeLeftButton owner;

	CrossfadeLeftCallback(CrossfadeLeftButton it) {
		owner = it;
	}

	@Override
	public void deselect() {
		owner.setSelected(false);
	}

}
