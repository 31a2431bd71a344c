package solvato;

import org.jdom.Element;

/**
 * Label for the LCD's pitch cell. Each updateUI loads the skin's "pitch" element into the panel's
 * pitchStyle and applies its font and colour; a missing element falls back to black text in the
 * base bold font. revalidate is a no-op, so text changes request no relayout.
 */
class PitchLabel extends TextLabel {

	PitchLabel(LcdScreenPanel lcdScreenPanel, String string) {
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
				.getElementWithId("dualsoundplayer,soundplayer,lcd,label", "pitch");
		lcd.pitchStyle = new LcdStyle(lcd);
		lcd.loadStyle(lcd.pitchStyle, element);
		lcd.applyStyle(this, lcd.pitchStyle);
	}
	
	@Override
	public void revalidate() {
		// do nothing
	}
}
