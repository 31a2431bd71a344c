package solvato;

import java.awt.Color;

/**
 * Caption label for the LCD cells. Each updateUI sets a 10-point version of the current font and a
 * fixed colour, without reading the skin.
 */
class TitleLabel extends TextLabel {

	TitleLabel(LcdScreenPanel lcdScreenPanel, String string) {
		super(string);
		lcd = lcdScreenPanel;
	}

	final LcdScreenPanel lcd;

	@Override
	public void updateUI() {
		super.updateUI();
		setFont(getFont().deriveFont(10f));
		setForeground(new Color(0x444444));
	}
}
