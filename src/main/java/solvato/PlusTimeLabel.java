package solvato;

import org.jdom.Element;

/**
 * Label for the LCD's elapsed-time cell. Each updateUI loads the skin's "+time" element into
 * timeElapsedStyle and sets that style's font and colour directly on the label. revalidate does
 * nothing, so frequent time updates never request a new layout.
 */
class PlusTimeLabel extends TextLabel {

	PlusTimeLabel(LcdScreenPanel lcdScreenPanel, String string) {
		super(string);
		lcd = lcdScreenPanel;
		updateUI();
	}

	final LcdScreenPanel lcd;

	@Override
	public void updateUI() {
		super.updateUI();
		// the superclass constructor calls updateUI before lcd is assigned
		if (lcd == null) {
			return;
		}
		Element element = lcd.skin
				.getElementWithId("dualsoundplayer,soundplayer,lcd,label", "+time");
		lcd.timeElapsedStyle = new LcdStyle(lcd);
		lcd.loadStyle(lcd.timeElapsedStyle, element);
		setFont(lcd.timeElapsedStyle.font);
		setForeground(lcd.timeElapsedStyle.color);
	}

	@Override
	public void revalidate() {
		// do nothing
	}
}
