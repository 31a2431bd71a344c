package solvato;

import com.solvato.preferences.SystemPreferences;

/**
 * Moves the crossfader from its current value to its target value over the configured fading duration.
 */
public class FadeTransition2 extends TransitionBase
{
	private double startVolume = 0; // fader value for this deck at the start of the transition.
	private double endVolume = 0; // fader value for this deck at the end of the transition.
	private CrossfaderPanel deck;
	private double volumeDelta;
	private boolean fadingUp = false;
	private boolean enabled = true;


	public FadeTransition2(CrossfaderPanel _deck)
	{
		deck = _deck;
	}


	public boolean isEnabled2()
	{
		return enabled;
	}


	/**
	 * Sets the flag that is handed to the crossfader on each step
	 * 
	 * @param state
	 */
	public void setEnabled2(boolean state)
	{
		enabled = state;
	}


	@Override
	protected void initTransition()
	{
		// Sets the full fading duration as a default; start() rescales it to the distance the
		// fader actually has to travel.
		controller = new DelayedRunner((int) SystemPreferences.getInstance().getFadingDurationAsMS(), this);
		controller.setStartDelay(0);
		controller.setFillMode(FillMode.HOLD);
		controller.setStartFraction(0.0F);
		controller.setDirection(FadeDirection.FORWARD);
	}


	@Override
	public void advance(float perc)
	{
		// perc runs from 0 to 1, so the fader moves linearly from startVolume to the target, e.g.
		// start 50, delta 100, perc 0.5 gives 100.
		double tempValue = startVolume + volumeDelta * perc;
		deck.getCrossfader().setScaledValueAndFlag(tempValue, isEnabled2());
	}


	@Override
	public void start()
	{
		// Captured on every start so each run fades from wherever the fader is at that moment.
		startVolume = this.deck.getCrossfader().getValue();
		volumeDelta = (deck.getCrossfader().getMiddleValue()) - startVolume; // how far the volume will move from start to end (signed)
		endVolume = deck.getCrossfader().getMiddleValue();
		fadingUp = deck.getCrossfader().getValue() < endVolume;
		// the full fading duration is scaled by the share of the crossfader range that has to be covered
		long timerDuration = (long) ((long) (int) SystemPreferences.getInstance().getFadingDurationAsMS() * (Math.abs(volumeDelta) / deck.getCrossfader().getRange()));

		// e.g. a 4000 ms fade, a delta of 50 and a range of 200 give 1000 ms; no distance to
		// travel gives 0 ms.
		controller.setDuration((int) timerDuration);
		// The duration must be set before the runner starts.
		super.start();
	}


	public void disableControls()
	{
		FadingPanel.getInstance().getManualButton().setEnabled(false);
		FadingPanel.getInstance().setAutomixSelected(false);
	}


	public void enableControls()
	{
		FadingPanel.getInstance().getManualButton().setEnabled(true);
		FadingPanel.getInstance().getAutomixCheckBox().setEnabled(true);
		MixerPanel2.getInstance().getCenterPanel().getLeftTransition().setActive(false);
	}

}
