/*
 * Lowers the deck tempo while held, then restores the tempo from press time on release. A plain
 * press starts a Swing timer whose listener nudges the tempo down 0.3 on each tick. A right or
 * Shift press nudges it down 10 once instead. Both presses first call setTimerRunning(false, true)
 * on the sync automix controller, and selection changes notify button listeners.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class PitchBendDownButton extends DeckButton implements ItemListener, MouseListener
{

	private static final int timerInterval = 30;
	/**
	 * True from a start until stopBend; it keeps a held press from resetting originalPitch and the
	 * timer.
	 */
	private boolean pressed = false;
	/**
	 * Swing Timer ticks run on the event thread, and the listener sets a new delay after each
	 * tick.
	 */
	Timer bendTimer = new Timer(timerInterval, new PitchBendDownTimerListener(this));
	/**
	 * steps counts ticks, and lastValue holds the last 100·√steps; startBend resets both.
	 * originalPitch is the tempo stopBend restores.
	 */
	double steps;
	double originalPitch;
	double lastValue;
	
	public PitchBendDownButton(SoundPlayer sndPlayerIn)
	{
		super(sndPlayerIn, "soundplayer,b_pitchbend_down", "pitchBendDown_pressed");
		addMouseListener(this);
		addItemListener(this);
		skinIt("dualsoundplayer,soundplayer,pitchpanel,button", "pitchbenddown");
	}

	public boolean isPressed()
	{
		return pressed;
	}

	public void mouseClicked(MouseEvent mouseevent)
	{
	}

	public void mousePressed(MouseEvent mouseevent)
	{
		if(SwingUtilities.isRightMouseButton(mouseevent) || mouseevent.isShiftDown())
			startFastBend();
		else
			startBend();
	}

	public void mouseReleased(MouseEvent mouseevent)
	{
		stopBend();
	}

	public void mouseEntered(MouseEvent mouseevent)
	{
	}

	public void mouseExited(MouseEvent mouseevent)
	{
	}

	private static float square(float value)
	{
		return value * value;
	}

	static double squareRoot(double d)
	{
		return Math.sqrt(d);
	}

	public void startBend()
	{
		SyncAutoMixController.getInstance().setTimerRunning(false, true);
		if(!pressed)
		{
			originalPitch = audioPlayer.getTempoPercent();
			steps = 0.0D;
			lastValue = 0.0D;
			bendTimer.setInitialDelay(timerInterval);
			// The first tick comes after 30 ms. The 120 ms delay set here is replaced by the
			// listener on every tick.
			bendTimer.setDelay(4 * timerInterval);
			bendTimer.start();
			setPressed();
		}
	}

	private void setPressed()
	{
		pressed = true;
		setSelected(true);
	}

	public void startFastBend()
	{
		SyncAutoMixController.getInstance().setTimerRunning(false, true);
		if(!pressed)
		{
			originalPitch = audioPlayer.getTempoPercent();
			setPressed();
		}
		// Each fast press nudges again, even while already pressed; the tempo saved by the first
		// press stays the one restored.
		audioPlayer.nudgeTempo(-10D);
	}

	public void stopBend()
	{
		pressed = false;
		bendTimer.stop();
		// Prints the tempo being restored to standard output.
		System.out.println("pitch = " + originalPitch);
		// originalPitch comes from the first start since the previous stop.
		audioPlayer.setTempoPercent(originalPitch);
		setSelected(false);
	}

	public void actionPerformed(ActionEvent actionevent)
	{
	}

	public void itemStateChanged(ItemEvent itemevent)
	{
		// Button listeners get 1 on select and 2 on deselect.
		if(itemevent.getStateChange() == ItemEvent.SELECTED)
			notifyButtonListener(1);
		else
			notifyButtonListener(2);
	}
}
