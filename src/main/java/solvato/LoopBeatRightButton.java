package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.MouseListener;

public class LoopBeatRightButton extends DeckButton
{

	public LoopBeatRightButton(SoundPlayer sndPlayerIn)
	{
		super(sndPlayerIn, null, "loopIn");
		skinItNew("dualsoundplayer/soundplayer/looppanel/togglebutton[@id='loop_beat_right']");
	}
	
	public void actionPerformed(ActionEvent actionevent)
	{
		// Shifts the loop beat button's range index up by one.
		deck.getLoopBeatButton().shiftRange(1);
	}

}
