/*
 * Builds a deck view that places a WaveformPanel2 for two players beside that waveform's own
 * control panel. Setting it enabled also passes the state on to the waveform. Most other methods
 * reach a deck through getWaveform().getChannel(n), which gives a BeatGridRenderer and, through
 * getDeck(), its AudioPlayer. The deprecated methods match one deck's tempo and beat phase to the
 * other deck. They also set loop bounds on the player and mirror them on the renderer with
 * setLoop.
 */
package solvato;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class DeckPanel extends JPanel
{
	private WaveformPanel2 waveform;
	
	public DeckPanel(AudioPlayer decoder1, AudioPlayer decoder2)
	{
		// One row with no insets or gaps: the waveform column fills and grows, the control column
		// keeps its preferred width, and both fill the height.
		setLayout(new MigLayout("flowx, insets 0 0 0 0, gap 0", "[fill,grow][]", "[grow,fill]"));
		waveform = new WaveformPanel2(decoder1, decoder2);
		add(waveform);
		add(waveform.getControlPanel());
		setOpaque(true);
		// The panel background comes from channel 1's theme so the area around the two children
		// matches the waveform.
		setBackground(waveform.getChannel(1).getTheme().getBackgroundColor());
	}
	
	private void stopAll()
	{
		// Only zooms the waveform in; nothing is stopped here.
		waveform.zoomIn();
	}
	
	private void startAll()
	{
		waveform.zoomOut();
	}
	
	private void refreshAll()
	{
		waveform.zoomReset();
	}
	
	public WaveformPanel2 getWaveform()
	{
		return waveform;
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		waveform.setEnabled(enabled);
	}
	
	public void startDeck(int deckNumber)
	{
		// Delegates to the channel's reset; no player method is called directly.
		getWaveform().getChannel(deckNumber).reset();
	}
	
	@Deprecated
	protected void alignBeats(int deck)
	{
		// Any deck number other than 1 is paired with deck 1.
		int altDeck = deck == 1 ? 2 : 1;
		BeatGridRenderer grid1 = getWaveform().getChannel(deck);
		BeatGridRenderer grid2 = getWaveform().getChannel(altDeck);
		long time1 = grid1.getDeck().getTimeElapsed();
		long time2 = grid2.getDeck().getTimeElapsed();
		TempoResult t1 = grid1.getBeatSlice(time1, 10L);
		TempoResult t2 = grid2.getBeatSlice(time2, 10L);
		if ((t1 != null) && (t2 != null))
		{
			// Scales the other deck's tempo by the BPM ratio, e.g. 100 × 128 / 120 ≈ 106.7, and
			// applies the same factor as the grid zoom.
			double speed = grid2.getDeck().getTempoPercent() * t2.syncBpm / t1.syncBpm;
			grid1.getDeck().setTempoPercent(speed);
			grid1.setZoom(speed);
			// Beat length in milliseconds, e.g. 120 BPM gives 500.
			double b1 = 60000.0D / t1.syncBpm;
			double b2 = 60000.0D / t2.syncBpm;
			// Phase offset between the two beat grids, wrapped into [-b1/2, b1/2)
			long dt1 = Math.round(t1.firstBeatMs - time1 - (t2.firstBeatMs - time2) * b1 / b2);
			// Adding 1.5 beats keeps the dividend of Java's sign-preserving % non-negative for
			// offsets down to -1.5 beats; with b1 = 500, dt1 = -300 becomes (450 - 250) = 200 and
			// dt1 = 800 becomes -200.
			long dt2 = Math.round((dt1 + b1 * 1.5D) % b1 - b1 * 0.5D);
			// Offsets of 1 ms or less are left alone to avoid needless seeks.
			if (Math.abs(dt2) > 1L)
			{
				grid1.getDeck().setPosition(grid1.getDeck().getTimeElapsed() + dt2);
			}
		}
	}
	
	@Deprecated
	protected void setLoopRange(int deck, boolean setActive, double predicted)
	{
		BeatGridRenderer grid = getWaveform().getChannel(deck);
		long[] lr = null;
		AudioPlayer player = grid.getDeck();
		if (setActive)
		{
			// A usable result holds at least a start and a positive end.
			lr = grid.getBeatRangeAt(predicted);
			if ((lr != null) && (lr.length > 1) && (lr[1] > 0L))
			{
				long cl0 = player.getLoopStart();
				long cl1 = player.getLoopEnd();
				long l = lr[1] - lr[0];
				// If a loop with valid bounds exists and the new range is longer than it, or the
				// playhead is still before loop start plus the new length, the next beat range is
				// searched from the current loop start instead.
				if ((cl0 > 0L) && (cl1 > cl0) && ((l > cl1 - cl0) || (player.getTimeElapsed() < cl0 + l)))
				{
					lr = grid.findNextBeatRange(cl0, predicted);
				}
			}
		}
		// When setActive is true but no usable range was found, switchLoop still gets true before
		// the bounds are zeroed, and the grid is given -1, -1.
		if ((!setActive) || (lr == null) || (lr.length < 2) || (lr[1] <= 0L))
		{
			player.switchLoop(setActive, false);
			player.setLoopStart(0L);
			player.setLoopEnd(0L);
			grid.setLoop(-1L, -1L);
		}
		else
		{
			// Bounds are stored before the loop is switched on, whereas the clearing branch
			// switches first.
			player.setLoopStart(lr[0]);
			player.setLoopEnd(lr[1]);
			player.switchLoop(setActive, false);
			grid.setLoop(lr[0], lr[1]);
		}
	}
	
	@Deprecated
	protected void setLoopStart(int deck, boolean setActive)
	{
		BeatGridRenderer grid = getWaveform().getChannel(deck);
		AudioPlayer player = grid.getDeck();
		if (!setActive)
		{
			player.switchLoop(setActive, false);
			player.setLoopStart(0L);
			grid.setLoop(-1L, -1L);
		}
		else
		{
			long[] lr = null;
			if (player.isRunningAndNotPaused())
			{
				// Snapping to a beat start is tried only while the player runs unpaused.
				lr = grid.getBeatRangeAt(0.0D);
			}
			// Falls back to the playhead when the deck is stopped or paused or no beat range exists.
			long t = lr != null ? lr[0] : player.getTimeElapsed();
			player.setLoopStart(t);
			player.switchLoop(setActive, false);
			// The grid keeps the player's current loop end.
			grid.setLoop(t, player.getLoopEnd());
		}
	}
	
	@Deprecated
	protected void setLoopEnd(int deck, boolean setActive)
	{
		BeatGridRenderer grid = getWaveform().getChannel(deck);
		AudioPlayer player = grid.getDeck();
		if (!setActive)
		{
			player.switchLoop(setActive, false);
			player.setLoopEnd(0L);
			grid.setLoop(-1L, -1L);
		}
		else
		{
			long[] lr = null;
			if (player.isRunningAndNotPaused())
			{
				lr = grid.getBeatRangeAt(0.0D);
			}
			// As in setLoopStart, the end snaps to the start of the current beat range, not its
			// end.
			long t = lr != null ? lr[0] : player.getTimeElapsed();
			player.setLoopEnd(t);
			player.switchLoop(setActive, false);
			grid.setLoop(player.getLoopStart(), t);
		}
	}
}
