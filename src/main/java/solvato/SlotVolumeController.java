package solvato;

/**
 * Überblendet einen Wert eines Players auf einen Zielwert
 */
public class SlotVolumeController implements ControlSurface
{
	private double targetValue;
	private AudioPlayer fader;
	private SoundPlayer slot;
	private double currentValue = 0d;

	public double getTargetValue()
	{
		return targetValue;
	}

	public void setTargetValue( double targetValue )
	{
		this.targetValue = targetValue;
	}

	public AudioPlayer getFader()
	{
		return fader;
	}

	/**
	 * Must be called before the other methods, since fader is taken from the slot here.
	 */
	public void setSlot( SoundPlayer slot )
	{
		this.slot = slot;
		this.fader = slot.getModel();
	}

	public void applyFade( float progress )
	{
		// Linear blend from currentValue to targetValue. For example, 0.2 to 1.0 at progress 0.5
		// gives 0.6.
		double newValue = ( targetValue - currentValue ) * progress + currentValue;
		fader.setTempoPercent( newValue );
	}

	public void muteSlot()
	{
		// An inactive slot starts from silence and is started by a click; an active slot fades
		// from its current speed.
		if ( ! slot.isActive() )
		{
			fader.setTempoPercent( 0d );
			currentValue = 0d;
			slot.getPlayButton().doClick( 0 );
		}
		else
		{
			currentValue = fader.getTempoPercent();
		}
	}

	public void restoreVolume()
	{
		fader.setTempoPercent( targetValue );
	}

	public void noop()
	{
	}

	/* the run of the fade: it mutes the slot, blends each step and restores the volume at the end */
	public void begin()
	{
		muteSlot();
	}

	public void update(float fraction)
	{
		applyFade(fraction);
	}

	public void repeat()
	{
		noop();
	}

	public void end()
	{
		restoreVolume();
	}
}
