/*
 * Timer callback for the LCD demo that fills every cell with random values on each tick. About
 * half the time the time cells get a single digit, otherwise a number of up to nineteen digits, so
 * both short and very long texts are shown.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DemoTimerListener implements ActionListener {
	final LcdScreenPanel lcd;

	DemoTimerListener(LcdScreenPanel lcd) {
		this.lcd = lcd;
	}

	public void actionPerformed(ActionEvent e) {
		String testText;
		long random;
		if (Math.random() < .5) {
			random = (long) (Math.random() * 10);
		} else {
			random = (long) (Math.random() * Long.MAX_VALUE);
		}
		testText = String.format("%d", random);
		lcd.setTrackNumber((int) (Math.random() * 200000));
		lcd.setPlusTime(testText);
		lcd.setMinusTime(testText);
		lcd.setPitch((int) (Math.random() * 200000));
		lcd.setBpm((int) (Math.random() * 200000));

	}
}
