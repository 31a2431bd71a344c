/*
 * Sets a deck's loop start. A click takes the start of the grid's beat range when the player is
 * running, not paused and snapping is on, and the elapsed time otherwise. setLoopInPosition moves
 * the start, shifts any end inside the track to keep the loop length, updates the waveform region
 * and publishes a player event. A right press while selected jumps playback to the loop start.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;

public class LoopInButton extends DeckButton implements MouseListener
{

	/**
	 * Waveform channel for this deck, looked up on first use and then cached.
	 */
	private BeatGridRenderer loopRegion;
	
	public LoopInButton(SoundPlayer sndPlayerIn)
	{
		super(sndPlayerIn, "soundplayer,b_loop_in", "loopIn");
		skinItNew("dualsoundplayer/soundplayer/looppanel/togglebutton[@id='loop_in']");
		addMouseListener(this);
	}

	public boolean toggle()
	{
		doClick(0);
		return true;
	}	
	
	public void actionPerformed(ActionEvent actionevent)
	{
		toggleLoopIn();
	}

	private BeatGridRenderer getLoopRegion()
	{
		if(loopRegion == null)
			loopRegion = WaveformPanel.getInstance().getWaveformView().getWaveform().getChannel(audioPlayer.getDeckId());
		return loopRegion;
	}

	/**
	 * Snaps to the beat at the playhead only when the player is running, not paused and snapping
	 * is on. Otherwise the elapsed time is used.
	 */
	private boolean toggleLoopIn()
	{
		long range[] = null;
		// Called for its side effect: the loopRegion field is read directly below and must be
		// filled first.
		getLoopRegion();
		if(audioPlayer.isRunningAndNotPaused() && !audioPlayer.isRunningAndPaused() && SystemPreferences.getInstance().sp_isSnapLoops())
			range = loopRegion.getBeatRangeAt(0.0D);
		long newLoopStart;
		if(range != null)
			newLoopStart = range[0];
		else
			newLoopStart = audioPlayer.getTimeElapsed();
		return setLoopInPosition(newLoopStart);
	}

	public boolean setLoopInPosition(long newLoopStart)
	{
		getLoopRegion();
		if(audioPlayer.isRunningAndPaused())
		{
			deck.getPlayButton().refresh();
			deck.getPlayButton().refresh();
		}
		long isloopIn = audioPlayer.getLoopEnd();
		// Only an end strictly inside the track is moved, and a start below 0 counts as 0. For
		// example, a loop of 10000–12000 moved to 15000 gets an end of 17000, and an end not after
		// the new start becomes 0.
		if(isloopIn > 0L && isloopIn < audioPlayer.getLengthMillis())
		{
			// keep the loop length when moving the loop start
			isloopIn += newLoopStart;
			isloopIn -= Math.max(0L, audioPlayer.getLoopStart());
			if(isloopIn > newLoopStart)
				audioPlayer.setLoopEnd(isloopIn);
			else
				audioPlayer.setLoopEnd(0L);
		}
		audioPlayer.setLoopStart(newLoopStart);
		// The region gets the player's end as it stands after any move.
		if(loopRegion != null)
			loopRegion.setLoop(newLoopStart, audioPlayer.getLoopEnd());
		PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(deck, 34, Integer.valueOf(-1), deck.getTrack()));
		return true;
	}

	private void updateTooltip()
	{
		long l = audioPlayer.getLoopStart();
		// Shows minutes, seconds and hundredths, so 83450 ms reads 01:23:45.
		String s = String.format(" %02d:%02d:%02d", new Object[] {
			Long.valueOf(l / 1000L / 60L), Long.valueOf((l / 1000L) % 60L), Long.valueOf((l / 10L) % 100L)
		});
		setToolTipText("Loop-In: " + s);
	}

	private void resetTooltip()
	{
		setToolTipText(Translator.getInstance().translate("soundplayer/b_loop_in/tt"));
	}

	public void mouseClicked(MouseEvent mouseevent)
	{
	}

	public void mousePressed(MouseEvent mouseevent)
	{
		if(SwingUtilities.isRightMouseButton(mouseevent))
			if(isSelected())
			{
				// A right press acts only while the button is selected, jumping playback to the
				// loop start.
				audioPlayer.setPosition(audioPlayer.getLoopStart());
				deck.updatePlaybackState();
			}
	}

	public void mouseReleased(MouseEvent mouseevent)
	{
	}

	public void mouseEntered(MouseEvent mouseevent)
	{
	}

	public void mouseExited(MouseEvent mouseevent)
	{
	}

	public void stopLoop()
	{
		if(isSelected())
		{
			audioPlayer.switchLoop(false, false);
			setSelected(false);
		}
	}
	

}
