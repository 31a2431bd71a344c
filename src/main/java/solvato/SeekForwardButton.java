package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;

public class SeekForwardButton extends DeckButton
{

	public SeekForwardButton(SoundPlayer sndPlayerIn)
	{
		super(sndPlayerIn, "soundplayer,b_search_forward", "frameSearchForward");
		setName("ButtonFrameSearchForward");
		skinPath = "dualsoundplayer/soundplayer/searchpanel/button[@id='fsf']";
		holdable = true;
		addMouseListener(new SeekForwardMouseListener(this));
        // The preference value is scaled by 10, so a frame search length of 5 gives a delay of 50.
        searchDelay = SystemPreferences.getInstance().getFrameSearchLength() * 10;
		setEnableMultiFire(true);
		updateUI();
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		String s = actionevent.getActionCommand();
		if (s.equals("multifire_left_button"))
			seek(true);
		else
		if (s.equals("multifire_right_button"))
			seek(false);
	}

	public void seekForward()
	{
		seek(true);
	}

	/**
	 * Called with true for left and multifire-left presses and false for right ones. The flag goes
	 * to searchStep, then the beat grid is moved to the elapsed time.
	 */
	final void seek(boolean flag)
	{
		audioPlayer.searchStep(flag);
		WaveformPanel.getInstance().getWaveformView().getWaveform().getChannel(audioPlayer.getDeckId()).updatePlayPosition(audioPlayer.getTimeElapsed());
		deck.getPlayButton().refresh();
		deck.setMixing(true);
	}


}
