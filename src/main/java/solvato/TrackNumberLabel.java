package solvato;

import org.jdom.Element;

/**
 * Label for the LCD's track-number cell. Each updateUI loads the skin's "track" element into the
 * panel's trackStyle and applies it. Unlike the time and pitch labels, it keeps the default
 * revalidate.
 */
class TrackNumberLabel extends TextLabel {

	TrackNumberLabel(LcdScreenPanel lcdScreenPanel, String string) {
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
				.getElementWithId("dualsoundplayer,soundplayer,lcd,label", "track");
		lcd.trackStyle = new LcdStyle(lcd);
		lcd.loadStyle(lcd.trackStyle, element);
		lcd.applyStyle(this, lcd.trackStyle);
	}
}
