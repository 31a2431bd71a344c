/*
 * A deck button that takes one frame search step per action. Because it is holdable with
 * multi-fire on, it repeats while held, with a delay read from the frame search length preference
 * only when the button is built. Every path ends in seek: the left or right multi-fire command,
 * trigger, click and press. Seek steps the audio player, moves the waveform channel's play
 * position, refreshes the play button and marks the deck as mixing.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;

/**
 * The frame search backward button of a deck; held down it repeats (multi-fire).
 */
public class SeekBackwardButton extends DeckButton
{

	public SeekBackwardButton(SoundPlayer sndPlayerIn)
	{
		super(sndPlayerIn, "soundplayer,b_search_backward", "frameSearchBackward");
		setName("ButtonFrameSearchBackward");
		skinPath = "dualsoundplayer/soundplayer/searchpanel/button[@id='fsb']";
		holdable = true;
		// The preference value is scaled by 10, so a frame search length of 5 gives a delay of 50.
		searchDelay = SystemPreferences.getInstance().getFrameSearchLength() * 10;
		setEnableMultiFire(true);
		updateUI();
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		String s = actionevent.getActionCommand();
		// Other action commands are ignored.
		if (s.equals("multifire_left_button"))
			seek(false);
		else
		if (s.equals("multifire_right_button"))
			seek(true);
	}

	/** One search step backward, as from the keyboard or a controller. */
	public void trigger()
	{
		seek(false);
	}

	/**
	 * Called with false for left and multifire-left presses and true for right ones. The flag goes
	 * to searchStep, then the beat grid is moved to the elapsed time.
	 */
	final void seek(boolean flag)
	{
		audioPlayer.searchStep(flag);
		WaveformPanel.getInstance().getWaveformView().getWaveform().getChannel(audioPlayer.getDeckId()).updatePlayPosition(audioPlayer.getTimeElapsed());
		deck.getPlayButton().refresh();
		deck.setMixing(true);
	}


	public void click()
	{
		trigger();
	}

	public void press()
	{
		trigger();
	}

	public void refresh()
	{
		updateUI();
	}
}
