/*
 * Press-and-hold pitch button: the upward one when built from a SoundPlayer alone, and the base of
 * PitchDownButton. A press takes one slider step and starts either the fast or the slow Swing
 * timer, keeping it in activeTimer. Release, deactivate or stopPitchUp stops whichever timer is
 * active and clears the selection. Selection changes go to button listeners as 1 for selected and
 * 2 for deselected.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class PitchValueButton extends DeckButton implements ItemListener, MouseListener
{
	protected Timer activeTimer;
	protected Timer fastTimer;
	protected Timer slowTimer;

	/**
	 * Milliseconds before a held timer first fires, and between later ticks.
	 */
	protected int initialDelay = 500;
	protected int repeatDelay = 120;

	/**
	 * Creates no timers, so a subclass using this constructor must set fastTimer and slowTimer
	 * itself before any press.
	 */
	public PitchValueButton(SoundPlayer player, String property, String propName)
	{
		super(player, property, propName);

	}

	public PitchValueButton(SoundPlayer player)
	{
		this(player, "soundplayer,b_pitchvalue_up", "pitch_up");

		skinIt("dualsoundplayer,soundplayer,pitchpanel,button", "pitchvalueup");

		fastTimer = new Timer(repeatDelay, new PitchSliderUpListener(this));
		fastTimer.setInitialDelay(initialDelay);

		slowTimer = new Timer(repeatDelay, new PitchSliderDownListener(this));
		slowTimer.setInitialDelay(initialDelay);
	}

	@Override
	protected void initButton()
	{
		setName("PitchValueUp-Button");

		// Mouse and item listeners are registered here, so subclasses overriding initButton must
		// call this version.
		addMouseListener(this);
		addItemListener(this);

		super.initButton();
	}

	@Override
	public void mouseClicked(MouseEvent me)
	{

	}

	@Override
	public void mousePressed(final MouseEvent me)
	{
		startPitchUp(SwingUtilities.isRightMouseButton(me) || me.isShiftDown());

	}

	public void startPitchUp(boolean fast)
	{
		if (fast == true)
		{
			activeTimer = fastTimer;

			// In slider mode 0 the fast step is decrement and the slow step is moveUp; other modes
			// use the opposite calls.
			if (SystemPreferences.getInstance().getPitchSliderMode() == 0)
				deck.getPitchSlider().decrement();
			else
				deck.getPitchSlider().increment();
		}
		else
		{
			activeTimer = slowTimer;

			if (SystemPreferences.getInstance().getPitchSliderMode() == 0)
				deck.getPitchSlider().moveUp();
			else
				deck.getPitchSlider().moveDown();
		}

		// start the timer   
		activeTimer.start();
		setSelected(true);

	}

	@Override
	public void doClick()
	{
		SyncAutoMixController.getInstance().setTimerRunning(false, true);

		super.doClick(0);

		if (SystemPreferences.getInstance().getPitchSliderMode() == 0)
			deck.getPitchSlider().moveUp();
		else
			deck.getPitchSlider().moveDown();
	}

	@Override
	public void mouseReleased(MouseEvent me)
	{
		stopPitchUp();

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

	public void itemStateChanged(ItemEvent ie)
	{
		if (ie.getStateChange() == ItemEvent.SELECTED)
		{
			notifyButtonListener(1);
		}
		else
		{
			notifyButtonListener(2);
		}
	}

	public void stopPitchUp()
	{
		// activeTimer is null until the first press, so a release without a press only clears the
		// selection.
		if (activeTimer != null)
		{
			activeTimer.stop();
		}

		setSelected(false);
	}

	// held and let go by a controller: a step at once, then repeated until deactivate
	public void activate(boolean fast)
	{
		startPitchUp(fast);
	}

	public void deactivate()
	{
		stopPitchUp();
	}
}
