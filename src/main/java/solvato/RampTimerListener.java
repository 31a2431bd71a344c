/*
 * Timer action that moves the owner's pitch toward a target player. On each tick it adds 100, plus
 * the tempo offset spread over the gap between the owner's load and sync timer delays.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RampTimerListener implements ActionListener {
	final TempoResult startTimer;
	final TempoResult endTimer;
	final SoundPlayer target;
	final SoundPlayer owner;

	RampTimerListener(SoundPlayer owner, TempoResult startTimer, TempoResult endTimer, SoundPlayer target) {
		this.owner = owner;
		this.startTimer = startTimer;
		this.endTimer = endTimer;
		this.target = target;
	}

	public void actionPerformed(ActionEvent ev) {
		int duration = this.owner.loadTimer.getDelay() - this.owner.syncTimer.getDelay();
		double range = this.owner.computeOffset(startTimer, endTimer, target);
		// For example, delays of 500 and 300 give a duration of 200, and an offset of 2 adds
		// 2*100/200 = 1 on top of pitch+100. With equal delays the double division gives Infinity
		// or NaN.
		double pitch = this.owner.getPitch()+100+range*100/(double)duration;
		this.owner.setPitchOffset(pitch);
	}
}
