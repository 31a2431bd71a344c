/*
 * Resets the deck's pitch slider on each action, passing whether the press came from the right
 * button, as recorded by PitchResetMouseListener.
 */
package solvato;

import java.awt.event.ActionEvent;

public class PitchResetButton extends DeckButton
{
	
	/**
	 * Set by the mouse listener before the action fires.
	 */
	public boolean rightPressed = false;

	public PitchResetButton(SoundPlayer sndPlayerIn)
	{
		super(sndPlayerIn, "soundplayer,b_pitch_reset", "pitchReset_pressed");
		skinIt("dualsoundplayer,soundplayer,pitchpanel,button", "pitchreset");
		addMouseListener(new PitchResetMouseListener(this));
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		deck.getPitchSlider().resetPitch(false, rightPressed);
	}

}
