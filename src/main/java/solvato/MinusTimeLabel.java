/*
 * Label for the LCD's remaining-time cell. Each updateUI loads the skin's "-time" element into the
 * panel's timeRemainingStyle and applies it; a missing element gives black text in the base bold
 * font. revalidate does nothing, so text changes request no new layout.
 */
package solvato;

import org.jdom.Element;

class MinusTimeLabel extends TextLabel {

	MinusTimeLabel(LcdScreenPanel lcdScreenPanel, String string) {
		super(string);
		lcd = lcdScreenPanel;
		updateUI();
	}

	/**
	 * Still null while the superclass constructor runs its own updateUI.
	 */
	final LcdScreenPanel lcd;

	@Override
	public void updateUI() {
		super.updateUI();
		// the superclass constructor calls updateUI before lcd is assigned
		if (lcd == null) {
			return;
		}
		Element element = lcd.skin
				.getElementWithId("dualsoundplayer,soundplayer,lcd,label", "-time");
		lcd.timeRemainingStyle = new LcdStyle(lcd);
		lcd.loadStyle(lcd.timeRemainingStyle, element);
		lcd.applyStyle(this, lcd.timeRemainingStyle);
	}
	
	@Override
	public void revalidate() {
		//do nothing
	}
}
