/*
 * Each tick nudges the tempo down 0.3 and sets the next delay to 30 ms plus the rise in
 * 100·√steps: 130 ms after tick 1, 71 ms after tick 2 and 61 ms after tick 3, approaching 30 ms.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PitchBendDownTimerListener
	implements ActionListener
{
final PitchBendDownButton owner;

PitchBendDownTimerListener(PitchBendDownButton pitchbenddownbutton)
{
	owner = pitchbenddownbutton;
}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.audioPlayer.nudgeTempo(-0.3D);
		owner.steps++;
		// the delay grows with the square root of the steps taken
		double d = PitchBendDownButton.squareRoot(owner.steps) * 100D;
		int l = (int)(d - owner.lastValue);
		owner.bendTimer.setDelay(30 + (l <= 0 ? 0 : l));		
		owner.lastValue = d;
	}

}
