/*
 * Each action event reads the first level of both audio players, maps it to an LED step 0..10, and
 * updates LED slots 0 and 2 only when that step changed.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.IntBuffer;

/**
 * This class calculates the dB-Level of the playing songs and lights up the
 * corresponding LED-Level of the controller for each deck
 */

class MeterLevelUpdater implements ActionListener {

	int lastLeftLevel;

	int lastRightLevel;

	final MidiPadController owner;

	final AudioPlayer rightMeter;

	final AudioPlayer leftMeter;

	MeterLevelUpdater(MidiPadController owner, AudioPlayer leftMeter,
			AudioPlayer rightMeter) {
		this.owner = owner;
		this.leftMeter = leftMeter;
		this.rightMeter = rightMeter;
		// Starting at -1, which no computed step equals, forces the first tick to send both LED
		// updates.
		lastLeftLevel = -1;
		lastRightLevel = -1;
	}

	public void actionPerformed(ActionEvent e) {
		IntBuffer leftLevel = leftMeter.getLevels();
		IntBuffer rightLevel = rightMeter.getLevels();
		int left = 0;
		int right = 0;
		int tx = leftLevel.get(0)-1000;
		int ty = rightLevel.get(0)-1000;
		if (tx > 0) {
			// Subtracts 1000 and scales by 10/13125, clamped to 0..10: a level of 7562 gives 65620
			// / 13125 = 4, and 14125 or more gives 10; 1000 or less stays 0.
			left = Math.min(10, Math.max(0, (tx*10/13125)));
		}

		if (ty > 0) {
			right = Math.min(10, Math.max(0, (ty*10/13125)));
		}

		if (left != lastLeftLevel) {
			owner.updateSlotLeds(0, left);
		}
		if (right != lastRightLevel) {
			owner.updateSlotLeds(2, right);
		}

		lastLeftLevel = left;
		lastRightLevel = right;
	}
}
