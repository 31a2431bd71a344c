/*
 * A label that sets an 11-point font and gray color in updateUI, so the style is kept after
 * look-and-feel updates.
 */
package solvato;

import java.awt.Color;

class SmallGrayLabel extends TextLabel {
	final MainModeToolbar owner;
	SmallGrayLabel(MainModeToolbar owner, String text) {
		super(text);
		this.owner = owner;
	}
	@Override
	public void updateUI() {
		super.updateUI();
		setFont(getFont().deriveFont(11f));
		setForeground(new Color(0x6C6C6C));
	}
}
