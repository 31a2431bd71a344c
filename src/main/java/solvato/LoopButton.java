/*
 * Turns a deck's loop on or off to match this toggle's selection. When neither loop-in nor
 * loop-out is visible, the switch is made directly. Otherwise the loop points and elapsed time are
 * read first, and every branch still calls switchLoop with the new selection state. The layer
 * follows the selection, 1 when selected and 2 otherwise, and initialize switches the loop off and
 * deselects the button.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.util.logging.Logger;

public class LoopButton extends ParameterControl
{
	// the deck's player model
	AudioPlayer audioPlayer;


	public LoopButton(SoundPlayer sndPlayerIn)
	{
		super(sndPlayerIn, "soundplayer,b_loop", "loop");
		audioPlayer = sndPlayerIn.getModel();
		logger = Logger.getLogger(getClass().getName());
		loadSkinByName("dualsoundplayer/soundplayer/looppanel/togglebutton[@id='loop']");
		setComponentPopupMenu(new CueLoopMenu(owner7, 3));
	}

	public void itemStateChanged(ItemEvent itemevent)
	{
		if(!owner7.getLoopIn().isVisible() && !owner7.getLoopOut().isVisible())
			audioPlayer.switchLoop(itemevent.getStateChange() == ItemEvent.SELECTED, false);
		else
		{
			long loopStart = audioPlayer.getLoopStart();
			long loopEnd = audioPlayer.getLoopEnd();
			long tickPosition = audioPlayer.getTimeElapsed();
			final boolean cState = itemevent.getStateChange() == ItemEvent.SELECTED;
			if(cState)
			{
				if(tickPosition < loopStart || tickPosition >= loopEnd)
					audioPlayer.switchLoop(cState, false);
				else
					audioPlayer.switchLoop(cState, false);
			} 
			else
			{
				audioPlayer.switchLoop(cState, false);
			}
		}
		if(isSelected())
			setLayer(1);
		else
			setLayer(2);
	}
	
	public void initialize()
	{
		audioPlayer.switchLoop(false, false);
		setSelected(false);
	}

}
