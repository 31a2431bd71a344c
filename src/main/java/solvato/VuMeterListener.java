/*
 * Timer callback, run every 100 ms by VestaxDeckReceiver, that turns each player's current level
 * into zero to five lit loop lights through loadLoopRange. The last counts are kept, so lights are
 * resent only when a count changes.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.IntBuffer;

class VuMeterListener implements ActionListener
{
	final AudioPlayer leftMeter, rightMeter;
	final VestaxDeckReceiver owner;
	int lastLeftLevel, lastRightLevel;
	
	VuMeterListener(VestaxDeckReceiver owner, AudioPlayer leftMeter, AudioPlayer rightMeter )
	{
		this.owner = owner;
		this.leftMeter = leftMeter;
		this.rightMeter = rightMeter;
		// Starting at -1 makes the first tick call loadLoopRange for both decks.
		lastLeftLevel = -1;
		lastRightLevel = -1;
	}
	public void actionPerformed( ActionEvent e ) {
		// get peak levels
		IntBuffer leftMetersBuffer = leftMeter.getLevels();
		IntBuffer rightMetersBuffer = rightMeter.getLevels();
		
		// show peak on loop lights
		int leftLevel = 0;
		int rightLevel = 0;
		
		// The first buffer entry minus 1000; an input at or below zero lights nothing. A reading
		// of 14125 gives 13125*4/13125 = 4, plus 1 makes 5 lights, while 4281 gives 3281*4/13125 =
		// 0, plus 1 makes 1 light.
		int leftInput = leftMetersBuffer.get( 0 )-1000;
		int rightInput = rightMetersBuffer.get( 0 )-1000;

		if( leftInput > 0 )
		{
			leftLevel = Math.min(4, (Math.max(0, leftInput*4/13125)));
			leftLevel += 1;
		}

		if( rightInput > 0 )
		{
			rightLevel = Math.min(4, (Math.max(0, (rightMetersBuffer.get( 0 )-1000)*4/13125)));
			rightLevel += 1;
		}
		
		if( leftLevel != lastLeftLevel )
		{
			owner.loadLoopRange(0,leftLevel);
		}
		if( rightLevel != lastRightLevel )
		{
			owner.loadLoopRange(1,rightLevel);
		}

		lastLeftLevel = leftLevel;
		lastRightLevel = rightLevel;
	}	
}
