/*
 * Pitch button for the downward direction. It reuses PitchValueButton's timers, selection and
 * release handling, but supplies its own timer listeners and slider steps. A press takes one step
 * at once and starts a repeating timer; the inherited mouseReleased, and stopPitchDown, stop it.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class PitchDownButton extends PitchValueButton implements MouseListener
{
	public PitchDownButton(SoundPlayer player)
	{
		super(player, "soundplayer,b_pitchvalue_down", "_pitch_down");

		skinIt("dualsoundplayer,soundplayer,pitchpanel,button", "pitchvaluedown");

		// Timers are built here because the three-argument superclass constructor creates none.
		// Each fires first after initialDelay (500 ms) and then every repeatDelay (120 ms).
		fastTimer = new Timer(repeatDelay, new PitchDownStartListener(this));
		fastTimer.setInitialDelay(initialDelay);

		slowTimer = new Timer(repeatDelay, new PitchDownHoldListener(this));
		slowTimer.setInitialDelay(initialDelay);
	}

	@Override
	protected void initButton()
	{
		setName("PitchValueDown-Button");

		super.initButton();
	}

	@Override
	public void mouseClicked(MouseEvent me)
	{

	}

	@Override
	public void mousePressed(final MouseEvent me)
	{
		// A right-button press or a held Shift key picks the fast timer and fast step.
		startPitchDown(SwingUtilities.isRightMouseButton(me) || me.isShiftDown());

	}

	public void startPitchDown(boolean fast)
	{
		if (fast == true)
		{
			activeTimer = fastTimer;

			// Slider mode 0 and any other mode map to opposite slider calls, mirroring the calls
			// in PitchValueButton.
			if (SystemPreferences.getInstance().getPitchSliderMode() == 0)
				deck.getPitchSlider().increment();
			else
				deck.getPitchSlider().decrement();
		}
		else
		{
			activeTimer = slowTimer;

			if (SystemPreferences.getInstance().getPitchSliderMode() == 0)
				deck.getPitchSlider().moveDown();
			else
				deck.getPitchSlider().moveUp();
		}

		// start the timer   
		activeTimer.start();
		setSelected(true);

	}

	@Override
	public void doClick()
	{
		SyncAutoMixController.getInstance().setTimerRunning(false, true);

		// setTimerRunning(false, true) is called on the sync auto-mix controller first. Then the
		// button is pressed with zero press time and one slider step is taken.
		super.doClick(0);

		if (SystemPreferences.getInstance().getPitchSliderMode() == 0)
			deck.getPitchSlider().moveDown();
		else
			deck.getPitchSlider().moveUp();
	}

	@Override
	public void mouseEntered(MouseEvent me)
	{

	}

	@Override
	public void mouseExited(MouseEvent me)
	{

	}

	@Override
	public void actionPerformed(ActionEvent ae)
	{

	}

	public void stopPitchDown()
	{
		stopPitchUp();
	}


	@Override
	public void activate(boolean fast)
	{
		startPitchDown(fast);
	}

	@Override
	public void deactivate()
	{
		stopPitchDown();
	}
}
