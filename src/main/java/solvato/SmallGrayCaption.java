/*
 * A text label that sets an 11-point font and gray color in updateUI, so the style survives
 * changes of look and feel.
 */
package solvato;

import java.awt.Color;

class SmallGrayCaption extends TextLabel {
	final MainModeToolbar owner;
	SmallGrayCaption(MainModeToolbar owner, String text) {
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
