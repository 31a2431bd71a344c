package solvato;

import java.awt.event.ActionEvent;

public class LoopBeatLeftButton extends DeckButton
{
	
	public LoopBeatLeftButton(SoundPlayer sndPlayerIn)
	{
		super(sndPlayerIn, null, "loopIn");
		skinItNew("dualsoundplayer/soundplayer/looppanel/togglebutton[@id='loop_beat_left']");
	}
	
	public void actionPerformed(ActionEvent actionevent)
	{
		// Shifts the loop beat button's range index down by one.
		deck.getLoopBeatButton().shiftRange(-1);
	}

}
