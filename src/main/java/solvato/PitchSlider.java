package solvato;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.swingworker.SwingWorker;

/**
 * The slider to set the player pitch.
 */
@SuppressWarnings("serial")
public class PitchSlider extends SkinnedSlider implements PreferenceChangeListener, ChangeListener, DeckSlider
{

	private SoundPlayer player;
	private Point toolTipOffset = new Point(30, 9);
	private TextLabel sliderView;
	float savedPitch;
  long pressTime;
  double pressValue;
  private LcdScreenPanel pitchState;
  
  private int sliderMode = 1;

  private SwingWorker adjuster;
	
	/**
	 * Instantiates a new pitch slider.
	 * 
	 * @param p
	 *            the player
	 */
	public PitchSlider(SoundPlayer p)
	{
		// -32 to 32 is the starting range; the constructor replaces the bounds with the player's
		// pitch range.
		super(p == null ? null : p.getModel(), -32.0, 32.0, "pitch_up", "pitch_down");
		setScale(2);
		
		player = p;

		if (p != null)
    	pitchState = player.getLcdScreenPanel();
    
		pitchState.setPitch(0.0);
		preferences.addPreferencesChangeListener(this);
		setSliderMode(preferences.getPitchSliderMode());
		
		setOrientation(SwingConstants.VERTICAL);
		setMajorTickSpacingValue(preferences.getPitchMajorIncrement());
		setMinorTickSpacingValue(preferences.getPitchMinorIncrement());
		addMouseListener(new PitchMouseHandler(this));

		// Init at default
		snapPitch(true);

		loadSkin("dualsoundplayer,soundplayer,pitchpanel,slider", "pitch");
		// Bounds come from this player's range preference and stay symmetric around zero;
		// preferenceChange repeats this.
		setMinimum(preferences.getPitchRange(player.getIndex()) * -1);
		setMaximum(preferences.getPitchRange(player.getIndex()));
		addChangeListener(this);
	}

	/**
	 * Applies the slider value to the player model and the display.
	 */
	public void applyPitch()
	{
		double value = getScaledValue();
		// The slider holds an offset from 100, e.g. 2.5 gives a model value of 102.5.
		double target = value + 100.0d;

		int mode = player.getPitchSwitchButton().initialize();

		// Apply to engine: mode 0 sets the pitch, 1 the tempo, 2 the key
		if (mode == 0)
		{
			model.setPitchValue(target);
			pitchState.setPitchPercent(value);
		}

		else if (mode == 1)
		{
			model.setTempoValue(target);
			pitchState.setPitchPercent(value);
		}

		else if (mode == 2)
		{
			model.setKeyValue(target);
		}

		// Key mode leaves the waveform target and the percent display untouched.
		if (mode != 2)
		{
	  	DeckPanel wf = WaveformPanel.getInstance().getWaveformView();
	  	wf.getWaveform().getChannel(player.getIndex()).setZoom(target);
		}
		
		pitchState.setPitch(value);
	}

	@Override
	public void stateChanged(ChangeEvent e)
	{
		if (!isExternalUpdate())
		{
			// Stop the sync if pitch change was due to a user action
			SyncAutoMixController.getInstance().setTimerRunning(false, true);
		}

		applyPitch();

		// Dragging cancels any running return-to-zero animation.
		if (getValueIsAdjusting())
		{
			cancelAdjuster();
		}
	}

	@Override
	public Point getToolTipLocation(MouseEvent e)
	{
		// The tooltip rises as the value grows; e.g. height 300 and value 10 give y 240.
		toolTipOffset.y = (int) (getHeight() - 50 - getScaledValue());
		toolTipOffset.x = 35;
		
		return toolTipOffset;
	}

	/**
	 * Gets the value string.
	 * 
	 * @return the value string
	 */
	public String getValueString()
	{
		double pitch = getScaledValue();
		String str = "";

		if (pitch > 0)
			str = String.valueOf("+" + pitch);

		else if (pitch == 0)
			str = String.valueOf(pitch);

		else
			str = String.valueOf(pitch);

		return str;
	}

	@Override
	public String getToolTipText()
	{
  	String pid = getValueString();
  	return pid + " (" + getShortcutString() + ")";
	}

	/**
	 * Shift pitch.
	 * 
	 * @param diff
	 *            the increment
	 */
	public void shiftPitch(double diff)
	{
		setScaledValue(super.getScaledValue() + diff);
	}

 public void adjustByController(int value, boolean finalPush)
 {
   setPitchFromMidi(value, 64);
 }

  /**
   * Sets the pitch value from a MIDI controller value.
   * 
   * @param value
   *          the controller value, in the range 0 to 127
   * @param midpoint
   *          the controller value corresponding to a neutral position
   */
  public void setPitchFromMidi(int value, int midpoint)
  {
    double tempo = 0;

    // Above the midpoint maps linearly onto 0 to max, below onto min to 0. With midpoint 64 and a
    // scaled range of -16 to 16: 127 gives 16, 0 gives -16, 96 gives about 8.13.
    if (value > midpoint)
    {
      tempo = (value - midpoint) * getScaledMaximum() / (127 - midpoint);
    }

    else if (value < midpoint)
    {
      tempo = (midpoint - value) * getScaledMinimum() / midpoint;
    }

    // Slider mode 0 runs the pitch the other way round
    if (preferences.getPitchSliderMode() == 0)
      tempo = -tempo;
      
    setScaledValueAndFlag(tempo, false);
  }
  
	/**
	 * Sets the pitch value from a slider value.
	 * 
	 * @param value
	 *            the slider value, in the range 0 to 10000
	 */

	public void setPitchFromSlider(int value)
	{
	  // Maps 0 to 10000 across the whole span centred on zero, e.g. -16 to 16: 0 gives -16, 5000
	  // gives 0, 10000 gives 16. Only a range symmetric around zero puts the ends at min and max.
	  double tempo = value * (getScaledMaximum() - getScaledMinimum()) / 10000.0 - (getScaledMaximum() - getScaledMinimum()) / 2.0;

		if (preferences.getPitchSliderMode() == 0)
			tempo = -tempo;
			
		setScaledValueAndFlag(tempo, false);
	}

	/**
	 * Returns the pitch value to zero, either at once or step by step in the background.
	 * 
	 * @param panner
	 *            the flag passed on when the values are set
	 * @param scroller
	 *            true to step the value back in the background, false to set it at once
	 */
	public void resetPitch(boolean panner, boolean scroller)
	{
		// Cancelling first makes the previous animator stop posting steps.
		if (scroller)
		{
			cancelAdjuster();
	  	adjuster = new PitchAnimator(this, panner);
	  	// Cleared before starting, since stateChanged cancels the animator while the value is
	  	// adjusting.
	  	setValueIsAdjusting(false);
	  	adjuster.execute();
		}
		
		else
		{
			cancelAdjuster();
			setValueSilently(0, panner);
		}
	}

  private void cancelAdjuster()
  {
		// cancel(false) does not interrupt the worker; it only makes isCancelled() true, which
		// stops new steps.
		if  (adjuster != null && !adjuster.isDone())
			adjuster.cancel(false);
  }

	/**
	 * Resets the pitch to 0 (centre).
	 */
	@Override
	public void commit()
	{
		resetPitch(false, false);
	}
	
  /**
   * Sets the pitch value to zero at once.
   * 
   * @param panner
   *          the flag passed on when the value is set
   */

	public void snapPitch(boolean panner)
	{
		resetPitch(panner, false);
	}
	
	
	public void readState()
	{
	}


	public void saveState()
	{
	}

  
  /**
   * Sets the manual pitch slider mode.
   *  
   * @param mode  0 inverts the slider so that pitch up is shown below the neutral level, any other value shows pitch up above it
   */
  public void setSliderMode(int mode)
  {
    // setInverted is called only when the mode differs from the stored one, starting from mode 1.
    if (mode != sliderMode)
    {
    	sliderMode = mode;
    	
    	if (sliderMode == 0)
    		setInverted(true);
 
    	else
    		setInverted(false);
    }
    
    sliderMode = mode;
  }
  
  
  @Override
  public void preferenceChange(PreferenceChangeEvent ev)
  {
    String key = ev.getKey();
    
    // Keys are matched by substring, so any key containing one of these names triggers the update.
    if (key.contains("audio.pitch_range"))
    {
      setMinimum(preferences.getPitchRange(player.getIndex()) * -1);
      setMaximum(preferences.getPitchRange(player.getIndex()));
    }
    
  	else if (key.contains("audio.pitch_minorincrement"))
  	{
  		// A change to the minor increment reloads both tick spacings.
  		setMajorTickSpacingValue(preferences.getPitchMajorIncrement());
  		setMinorTickSpacingValue(preferences.getPitchMinorIncrement());
  	}
    	
    else if (key.contains("gui.pitchslidermode"))
    	setSliderMode(preferences.getPitchSliderMode());
  }
  
  
  /**
   * Resets the tempo (mode 0) or pitch (mode 1) value to neutral when changing to another pitch/tempo slider mode.
   * 
   * @param current the now current pitch mode
   */
  public void onPitchModeChanged(int current)
  {
  	double tempo = 100;
  	
  	if (current == 0)
  		model.setTempoValue(tempo);
  	
  	else if (current == 1)
  		model.setPitchValue(tempo);
  	
  	getScaledValue();
  	// stateChanged ignores its event, so null re-applies the slider value for the new mode.
  	stateChanged(null);
 	}
  
  
  /**
   * Restores the pitch offset when changing to another pitch/tempo slider mode (pitch/tempo/key).
   * 
   * @param last the previous pitch mode
   */
  public void applyPitchOffset(int last)
  {
  	double tempo = 100;
  	
  	if (last == 0)
  		tempo = model.getPitchValue();
  	
  	else if (last == 1)
  		tempo = model.getTempoValue();
  	
  	else if (last == 2)
  		tempo = 100;
  		
  	// Offset from the neutral 100, e.g. a pitch value of 104 puts 4 on the slider.
  	double offset = tempo - 100;
  		
  	model.setFineValue(5000);
  	model.setTempoValue(5000);
  	
  	setScaledValue(offset);
  }
  
  
  public double getPitch()
  {
    return getScaledValue();
  }
  
  
	public void refresh()
	{
		// stateChanged ignores its event, so null just re-applies the current value.
		stateChanged(null);
	}	


	/** True when the range reaches past 10 percent. */
	public boolean isWideRange() { return getScaledMaximum() > 10; }

	// The pitch buttons' fine steps (the minor tick), named as the inverted slider of mode 0 shows
	// them: moveUp lowers the value, moveDown raises it.

	public void moveUp() { decreaseBy(getMinorTickStep()); }

	public void moveDown() { increaseBy(getMinorTickStep()); }

}
