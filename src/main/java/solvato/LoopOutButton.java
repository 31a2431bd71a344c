/*
 * Sets a deck's loop end. Toggling on picks the end from the beat after the loop start, or from
 * the grid range, when snapping applies, and from the elapsed time otherwise. Toggling off passes
 * -1, which clears the loop. With a start at or before the end, setLoopOutEnd relabels the loop
 * beat button to the beats between them; without one, it places the start one beat-range length
 * before the end. setLoopOutPosition writes the end to the player and the waveform region, and
 * setLoopOut applies a given end directly.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ItemEvent;

public class LoopOutButton extends ParameterControl implements SecondaryLoopButton
{
	// the deck's player model
	AudioPlayer audioPlayer;


    /**
     * Waveform channel for this deck, looked up on first use and then cached.
     */
    private BeatGridRenderer loopRegion;
    
	public LoopOutButton(SoundPlayer sndPlayerIn)
	{
		super(sndPlayerIn, "soundplayer,b_loop_out", "loopOut");
		audioPlayer = sndPlayerIn.getModel();
		loadSkinByName("dualsoundplayer/soundplayer/looppanel/togglebutton[@id='loop_out']");
		addMouseListener(new LoopOutMouseListener(this, sndPlayerIn));
		setComponentPopupMenu(new CueLoopMenu(sndPlayerIn, 3));
	}

    private BeatGridRenderer getLoopRegion()
    {
        if(loopRegion == null)
            loopRegion = WaveformPanel.getInstance().getWaveformView().getWaveform().getChannel(audioPlayer.getDeckId());
        return loopRegion;
    }
    
    public void initSkin(String frameSkinPrefix, String controlSkinPrefix)
    {    
        super.loadSkin(frameSkinPrefix, controlSkinPrefix);
    }
    
    public void itemStateChanged(ItemEvent itemevent)
    {
        toggleLoopOut(itemevent.getStateChange() == ItemEvent.SELECTED);
    }
    
    private boolean toggleLoopOut(boolean isturningon)
    {
        long loopoutend = -1L;
        // When the loop beat button is selected, this button is cleared without events, but
        // isturningon is forced true, so an end is still computed.
        if(owner7.getLoopBeatButton().isSelected())
        {
            setSelectedSilently(false, false);
            setLayer(getLayer());
            isturningon = true;
        } 
        else
            if(isturningon && !isSelected())
                setSelectedSilently(true, true);
        if(isturningon)
        {
            long range[] = null;
            if(audioPlayer.isRunningAndNotPaused() && !audioPlayer.isRunningAndPaused() && SystemPreferences.getInstance().sp_isSnapLoops())
            {            	
                long loopstart = audioPlayer.getLoopStart();
                // A start at or before the playhead ends the loop on the beat after that start.
                // Otherwise the first value from getBeatRangeAt(0.0) is used.
                if(loopstart >= 0L && loopstart <= audioPlayer.getTimeElapsed())
                    range = new long[] { getLoopRegion().findBeatAfter(loopstart) };
                else
                    range = getLoopRegion().getBeatRangeAt(0.0D);
            }
            if(range != null)
                loopoutend = range[0];
            else
                loopoutend = audioPlayer.getTimeElapsed();
       }
        // loopoutend stays -1 when turning off, and setLoopOutEnd treats that as clearing the
        // loop.
        return setLoopOutEnd(loopoutend);
    }

    private boolean setLoopOutEnd(long newend)
    {
        if(newend <= 0L)
        {
            // An end of 0 or less clears the loop, but a running, paused player keeps its loop
            // switch.
            if(!audioPlayer.isRunningAndPaused())
                audioPlayer.switchLoop(false, false);
            setLoopOutPosition(-1L);
        } 
        else
        {
            if(audioPlayer.getLoopStart() >= 0L && audioPlayer.getLoopStart() <= newend)
            {
				double tempo = owner7.getLcdScreenPanel().getBpm();
				if(tempo > 0D)
				{
					// Example: a start of 10000 and an end of 12000 at 120 bpm gives 4 beats, and
					// setBeatValue then picks the closest range.
					double beats = ((double)(newend - audioPlayer.getLoopStart()) * tempo) / 60000D;
					owner7.getLoopBeatButton().setBeatValue(beats);
				}
            } 
            else
            {
				double tempo = owner7.getLcdScreenPanel().getBpm();
				if(tempo > 0D)
				{
					double beatValue = owner7.getLoopBeatButton().initialize();
					// The start goes one beat-range length before the end, rounded: factor 4 at
					// 120 bpm with an end of 30000 gives a start of 28000. Without a tempo the
					// start is left unchanged.
					audioPlayer.setLoopStart(newend - (long)((beatValue * 60000D) / tempo + 0.5D));
				}
			}
            if(audioPlayer.isRunningAndPaused())
            {
                owner7.getPlayButton().refresh();
                owner7.getPlayButton().refresh();
            }
            setLoopOutPosition(newend);
            // The loop is switched on whichever start branch ran.
            audioPlayer.switchLoop(true, false);
        }
        // Layer 1 when an end was set, 2 when cleared; listeners are told in both cases.
        setLayer(newend > 0L ? 1 : 2);
        PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(owner7, 34, Integer.valueOf(-1), owner7.getTrack()));
        return true;
    }

    private void updateTooltip()
    {
        long newend = audioPlayer.getLoopEnd();
        // Shows minutes, seconds and hundredths, so 83450 ms reads 01:23:45.
        String s = String.format(" %02d:%02d:%02d", new Object[] {
            Long.valueOf(newend / 1000L / 60L), Long.valueOf((newend / 1000L) % 60L), Long.valueOf((newend / 10L) % 100L)
        });
        setToolTipText("Loop-Out: " + s);
    }

    private void resetTooltip()
    {
        setToolTipText(Translator.getInstance().translate("soundplayer/b_loop_out/tt"));
    }

    public void initialize()
    {
        // Turns the loop off only when the button is selected.
        if(isSelected())
        {
            audioPlayer.switchLoop(false, false);
            setSelected(false);
        }
    }
    
    public void setLoopOut(Long lastLoop)
    {
        // lastLoop is unboxed, so null throws NullPointerException. The button is selected without
        // events, and the loop is switched on even for an end at or below 0, which then gets layer
        // 2.
        setSelectedSilently(true, false);
        setLoopOutPosition(lastLoop.longValue());
        audioPlayer.switchLoop(true, false);
        setLayer(lastLoop.longValue() <= 0L ? 2 : 1);
        PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(owner7, 34, Integer.valueOf(-1), owner7.getTrack()));
    }

    /**
     * The player always gets the end; the region changes when the player is paused or accepts
     * the end. Negative ends reach the player as 0 and set the region start to -1.
     */
    public void setLoopOutPosition(long newend)
    {
        if(audioPlayer != null && (audioPlayer.setLoopEnd(newend >= 0L ? newend : 0L) || audioPlayer.isRunningAndPaused()) && getLoopRegion() != null)
			getLoopRegion().setLoop(newend >= 0L ? audioPlayer.getLoopStart() : -1L, newend);
    }
    

    // the members the deck and the controllers call, under their names

    public boolean toggle() { doClick(0); return true; }

    public String getLayoutConstraints() { return SkinApplier.getLayoutConstraints(SkinManager.getInstance().findElement(skinName)); }

}
