/*
 * Background task that makes the LCD background pulse by ramping the painter's level up and down
 * between 0 and 0.5 and repainting each step, until the worker is cancelled.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

class BlinkWorker extends SwingWorker {

	final LcdScreenPanel lcd;

	BlinkWorker(LcdScreenPanel lcd) {
		this.lcd = lcd;
	}

	boolean rising = false;

	protected Object doInBackground() throws Exception {
		while (true && !isCancelled()) {
			float level = lcd.lcdPainter.getLevel();
			if (level >= 0.5) {
				rising = false;
				try {
					Thread.sleep(200l);
				} catch (InterruptedException x) {
				}
			} else if (level <= 0) {
				rising = true;
				Thread.sleep(200l);
			}

			// Steps of 0.08 every 50 ms, clamped at both ends, with a 200 ms pause at each end.
			// Example rising from 0: 0.08, 0.16 … 0.48, then 0.56 is clamped to 0.5.
			if (rising) {
                level = level + 0.08f;
            } else {
                level = level - 0.08f;
            }
			if (level < 0) {
                level = 0;
            } else if (level > 0.5) {
                level = 0.5f;
            }
			lcd.lcdPainter.setLevel(level);
			lcd.repaint();
			Thread.sleep(50l);
		}
		return null;
	}
}
