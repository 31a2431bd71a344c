/*
 * Drives a deck's beat-length loop: the button holds an index into LoopRange.copyValues(), shows
 * that range's label as its text, and turns the range's factor into a loop of that many beats.
 * Selecting or deselecting it, or changing the range through shiftRange, setRange or setBeatValue,
 * goes through applyLoop and then applyLoopRegion. applyLoopRegion takes loop points from the
 * waveform's beat grid or, lacking those, from the tempo, clamps them to the track, and writes
 * them to the player and the waveform region. Selecting it also clears a selected loop-out button.
 * repeatBeat serves the Ctrl-click repeat thread, stepping the range down one index per click of
 * the left button.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.util.HashMap;
import java.util.logging.Level;

import javax.swing.SwingConstants;

public class LoopBeatButton extends ParameterControl implements PrimaryLoopButton
{
	// the deck's player model
	AudioPlayer audioPlayer;

	
	/**
	 * Starts at LOOP_RANGE_4; every write in this class keeps it inside the LoopRange array, and
	 * setRangeIndex does so by clamping.
	 */
	int rangeIndex = LoopRange.LOOP_RANGE_4.ordinal();
	/**
	 * Range index saved when the button is selected, -1 while nothing is pending.
	 */
	private int pendingIndex = -1;
	/**
	 * Beats repeatBeat waits for each listed range; a range not listed waits one beat. Values are
	 * Integer and are unboxed on read.
	 */
	private static final HashMap beatCounts = new HashMap();

	static
	{
		beatCounts.put(LoopRange.LOOP_RANGE_1, 4);
		beatCounts.put(LoopRange.LOOP_RANGE_1_2, 2);
		beatCounts.put(LoopRange.LOOP_RANGE_1_4, 2);
		beatCounts.put(LoopRange.LOOP_RANGE_1_8, 2);
	}

	public LoopBeatButton(SoundPlayer sndPlayerIn)
	{
		super(sndPlayerIn, "soundplayer,b_loop_beat", "loopIn");
		audioPlayer = sndPlayerIn.getModel();
		loadSkinByName("dualsoundplayer/soundplayer/looppanel/togglebutton[@id='loop_beat']");
		setText(getRangeLabel());
		addMouseListener(new LoopBeatMouseListener(this));
		setComponentPopupMenu(new CueLoopMenu(sndPlayerIn, 3));
	}

	/**
	 * Runs from LoopBeatRepeatThread, not the event thread. While the range has no beat count and
	 * a factor above LOOP_RANGE_1, it clicks the loop beat left button. The loop ends only when
	 * getRange() changes. It then sleeps and clicks once more.
	 */
	final boolean repeatBeat()
	{
		LoopRange loopRange = getRange();
		// Each click of the left button calls shiftRange(-1), so the range walks down until it
		// reaches a range that has a beat count or a factor no larger than LOOP_RANGE_1's.
		for(; !beatCounts.containsKey(loopRange) && loopRange.factor > LoopRange.LOOP_RANGE_1.factor; loopRange = getRange())			
			owner7.getLoopBeatLeftButton().doClick(0);

		// wait for the number of beats configured for the current range
		int beatCount = !beatCounts.containsKey(loopRange) ? 1 : ((Integer)beatCounts.get(loopRange)).intValue();
		double bpm = owner7.getLcdScreenPanel().getBpm();
		// Without a known tempo there is no beat length, so no wait happens.
		long sleepTime = bpm > 0D ? (long)(60000D / bpm) : 0L;
		try
		{
			// Example: 120 bpm gives 500 ms per beat, and LOOP_RANGE_1 waits 4 beats, so the
			// thread sleeps 1990 ms.
			if(sleepTime > 0L)
				Thread.sleep(sleepTime * beatCount - 10L);
		}
		catch(InterruptedException interruptedexception)
		{
			// An interrupted wait is logged, and the final click still happens.
			logger.log(Level.WARNING, "", interruptedexception);
		}
		owner7.getLoopBeatLeftButton().doClick(0);
		return true;
	}

	public void itemStateChanged(ItemEvent itemevent)
	{
		final boolean cState = itemevent.getStateChange() == ItemEvent.SELECTED;
		if(cState)
		{
			pendingIndex = rangeIndex;
		} 
		else 
			if(pendingIndex >= 0)
			{
				// Only a shrink is undone: if the range moved to a smaller factor while the button
				// was held, the release restores the range from press time. A larger range stays.
				if(rangeIndex != pendingIndex && LoopRange.copyValues()[rangeIndex].factor < LoopRange.copyValues()[pendingIndex].factor)
				{
					rangeIndex = pendingIndex;
					setText(getRangeLabel());
				}
				pendingIndex = -1;
			}
		// Runs on both select and deselect, and applyLoop can still turn the loop on when loop-out
		// was selected.
		applyLoop(cState);
	}

    private boolean applyLoop(final boolean cState)
    {
		boolean isturningon = cState;
        if(owner7 != null)
        {
            LoopOutButton loopoutbutton = owner7.getLoopOut();
            // A selected loop-out button is cleared without events, and the beat loop is forced
            // on, so loop-out hands over to this button.
            if(loopoutbutton.isSelected())
            {
                loopoutbutton.setSelectedSilently(false, true);
                loopoutbutton.setLayer(loopoutbutton.isSelected() ? 1 : 2);
                isturningon = true;
            }
            // Keeps the button's selected look in step when the loop is turned on by a range
            // change rather than by a click.
            if(isturningon && !isSelected())
                setSelectedSilently(true, true);
        }
        // The waveform channel and the player deck are looked up by this deck's id on each call.
        return applyLoopRegion(isturningon, WaveformPanel.getInstance().getWaveformView().getWaveform().getChannel(audioPlayer.getDeckId()), MainWindow.getInstance().getPlayerDeck().getPlayer(audioPlayer.getDeckId()));
    }
	
	public void updateUI()
	{
		super.updateUI();
		// Swing calls updateUI on look-and-feel changes, so setting the bold 9-point font,
		// centring and zero margins here keeps them after such a reset.
		setFont(getFont().deriveFont(Font.BOLD, 9F));
		setHorizontalAlignment(SwingConstants.CENTER);
		setMargin(new Insets(0, 0, 0, 0));
	}
	
	public double initialize()
	{
		// The current range's factor, in beats; applyLoopRegion and LoopOutButton use it as the
		// loop length.
		return getRange().factor;
	}

	public LoopRange getRange()
	{
		return LoopRange.copyValues()[rangeIndex];
	}
	
	protected void setBeatValue(double value)
	{
		// Values below the 1/16 range's factor leave the range unchanged.
		if(value >= LoopRange.LOOP_RANGE_1_16.factor)
		{
			for(int i = 0; i < LoopRange.copyValues().length; i++)
			{
				double distance = Math.abs(value - LoopRange.copyValues()[i].factor);
				// Takes a range no farther from value than the current one, whose distance is
				// re-read on each pass as rangeIndex moves, and nearer than its own factor, so
				// ties go to the later index. A value more than twice every factor keeps the
				// current range.
				if(distance <= Math.abs(value - initialize()) && distance < LoopRange.copyValues()[i].factor)
					rangeIndex = i;
			}
			setText(getRangeLabel());
		}
	}
	
	public String getRangeLabel()
	{ 
		return LoopRange.copyValues()[rangeIndex].label;
	}
	
	public boolean shiftRange(int offset)
	{
		// The offset is relative and setRangeIndex clamps it, so -1 at index 0 stays at 0.
		return setRangeIndex(rangeIndex + offset);
	}

	public boolean setRange(LoopRange range)
	{
		return setRangeIndex(range.ordinal());
	}
	
	boolean setRangeIndex(int index)
	{
		rangeIndex = index;
		// Out-of-range indexes clamp to the ends; for example, -3 becomes 0.
		if(rangeIndex < 0)
			rangeIndex = 0;
		else
			if(rangeIndex >= LoopRange.copyValues().length)
				rangeIndex = LoopRange.copyValues().length - 1;
		setText(getRangeLabel());
		// The loop is re-applied as on only while the loop end lies after the start and before the
		// track end. Otherwise it is turned off, unless a selected loop-out button forces it on.
		return applyLoop(audioPlayer.getLoopEnd() > audioPlayer.getLoopStart() && audioPlayer.getLoopEnd() < audioPlayer.getLengthMillis());
	}

	private boolean applyLoopRegion(boolean isturningon, BeatGridRenderer loopregion, SoundPlayer soundPlayer)
	{
		double beatValue = initialize();
		long range[] = null;
		// This local shadows the field, since the player comes from the region's deck.
		final AudioPlayer audioPlayer = loopregion.getDeck();
		long loopstart = audioPlayer.getLoopStart();
		long loopend = audioPlayer.getLoopEnd();
		// A loop that starts at 0 counts as inactive here.
		boolean isloopactive = (loopstart > 0L) && (loopend > loopstart) && (loopend < audioPlayer.getLengthMillis());
		if(isturningon)
			if(isloopactive)
				range = loopregion.findNextBeatRange(loopstart, beatValue);
			else
				range = loopregion.getBeatRangeAt(beatValue);
		if(!isturningon)
		{
			// While the player is running and paused, its loop is left as it is and only the
			// region is cleared.
			if(!audioPlayer.isRunningAndPaused())
			{
				audioPlayer.switchLoop(isturningon, false);
				audioPlayer.setLoopEnd(0L);
			}
			loopregion.setLoop(-1L, -1L);
		}
		else
		{
			if(range != null && range.length >= 2 && range[1] > 0L)
			{
				// Unless snapping applies to a running, unpaused player, the grid range keeps its
				// length but moves to the loop start, or to the elapsed time when no loop is
				// active. For example, [10000, 12000] with a start of 10500 becomes [10500,
				// 12500].
				if(!audioPlayer.isRunningAndNotPaused() || !SystemPreferences.getInstance().sp_isSnapLoops())
				{
					if(!isloopactive)
						loopstart = loopregion.getDeck().getTimeElapsed();
					range[1] += loopstart - range[0];
					range[0] = loopstart;
				}
			}
			else
			{
				double tempo = soundPlayer.getLcdScreenPanel().getBpm();
				// With neither a grid range nor a tempo, the method returns false and skips the
				// layer change and the event.
				if(tempo <= 0D)
					return false;
				range = new long[2];
				range[0] = isloopactive ? loopstart : loopregion.getDeck().getTimeElapsed();
				// Loop length comes from the tempo, rounded: 4 beats at 120 bpm gives 2000 ms.
				range[1] = range[0] + (long)((beatValue * 60000D) / tempo + 0.5D);
			}
			// The end clamps to one millisecond before the track end.
			if(range[1] >= audioPlayer.getLengthMillis())
				range[1] = audioPlayer.getLengthMillis() - 1L;
			if(audioPlayer.isRunningAndPaused())
			{
				owner7.getPlayButton().refresh();
				owner7.getPlayButton().refresh();
			}
			// The region changes only if the player takes the points and the loop switch succeeds.
			// switchLoop is skipped when setLoopPoints fails.
			if(audioPlayer.setLoopPoints(range[0], range[1]) && audioPlayer.switchLoop(isturningon, false))
			{
				loopregion.setLoop(range[0], range[1]);
			}
		}
		setLayer(isturningon ? 1 : 2);
		// Listeners are told on every path except the no-tempo return.
		PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(owner7, 34, Integer.valueOf(-1), owner7.getTrack()));
		return true;
	}

	public void stopLoop()
	{
		// Does nothing when the button is not selected.
		if(isSelected())
		{
			audioPlayer.switchLoop(false, false);
			setSelected(false);
		}
	}
	

	// the members the deck and the controllers call, under their names

	public String getLayoutConstraints() { return SkinApplier.getLayoutConstraints(SkinManager.getInstance().findElement(skinName)); }


}
