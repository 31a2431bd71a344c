/*
 * Turns mouse gestures on a waveform view into deck control: a press targets the deck under the
 * pointer, a drag scratches, seeks or moves the pitch slider, and a release restores state. Each
 * press and wheel event first runs updateTarget, which sets the shared deck and channel fields;
 * drag and release then reuse them without resolving the target again. The vinyl-mode preference
 * is read at each press and chooses whether the vinyl or the slider handlers run until release.
 * During a drag the pointer wraps to the opposite edge of the view, and a one-shot timer seeks the
 * deck after paused seeks.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.AWTException;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class DeckScratchListener extends MouseAdapter implements MouseMotionListener, MouseWheelListener
{

	private final Logger log = Logger.getLogger(getClass().getName());
	private final WaveformPanel2 view;
	private final Timer seekTimer;
	/**
	 * Package-visible because SeekTimerAction reads it when the seek timer fires.
	 */
	BeatGridRenderer deck; // the selected deck
	private boolean wasPlaying;
	private int startX;
	private long startPosition;
	/**
	 * Pitch slider value at press shifted up by 100, so a pitch of 0 becomes 100; finishDrag
	 * subtracts 100 again to put the slider back.
	 */
	private double startValue;
	private double sliderPerPixel;
	private int screenWidth;
	private SoundPlayer channel; // the selected channel
	private boolean aboveThreshold = false;
	private boolean belowThreshold = false;
	/**
	 * Holds the previous slider value during a drag; prepareDrag resets it to startValue so the
	 * first step compares against the press value.
	 */
	private double thresholdValue = 100;
	private Robot robot;
	/**
	 * -1 means there is no earlier drag sample, so vinylDrag skips the first move after
	 * beginScratch or endScratch.
	 */
	private double lastNanoTime = -1;
	private boolean scratching = false;
	private boolean vinylMode = true;


	public DeckScratchListener(WaveformPanel2 view)
	{
		this.view = view;

		try
		{
			robot = new Robot();
		} catch (AWTException e1)
		{
			log.log(Level.WARNING, "", e1);
		}

		// One-shot 100 ms timer. seekDrag starts it only when it is not already running, so a
		// burst of drag steps leads to a single seek about 100 ms after the first step.
		seekTimer = new Timer(100, new SeekTimerAction(this));

		seekTimer.setRepeats(false);
	}

	public void mousePressed(MouseEvent e)
	{
		// A press over no deck, or over a deck without a source, leaves channel null, so the drag
		// and release handlers do nothing.
		if (!updateTarget(e))
		{
			return;
		}

		vinylMode = SystemPreferences.getInstance().isVinylMode();

		startX = e.getX();
		startPosition = deck.getDeck().getPosition();
		wasPlaying = isPlaying();
		startValue = channel.getPitchSlider().getPitch() + 100;

		if (vinylMode)
		{
			handleVinylPress(e);
		} else
		{
			handleSliderPress(e);
		}
		if (channel.isCueActive())
		{
			// Cancel CUE
			channel.setCueActive(false);
		}
	}

	public void mouseReleased(MouseEvent e)
	{
		if (channel == null)
		{
			// Something went awry
			return;
		}

		if (vinylMode)
		{
			handleVinylRelease(e);
		} else
		{
			handleSliderRelease(e);
		}

	}

	public void mouseEntered(MouseEvent e)
	{
		view.setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	public void mouseDragged(MouseEvent e)
	{
		if (channel == null)
		{
			// Something went awry
			return;
		}

		int dx = e.getX() - startX;
		int move = 0;

		if (e.getX() <= 0)
		{
			move += view.getWidth() - 2; // Move mouse to the right end. -1 to move to the left side, -1 because -2 is
											// short of one pixel for left side.
		} else if (e.getX() >= view.getWidth() - 1)
		{
			move -= view.getWidth() - 2; // Move mouse to the left end. +1 to move to the right side, +1 because -2 is short
											// of one pixel for right side.
		}

		// Move mouse to the opposite end of the view
		if (move != 0)
		{
			Point p = e.getPoint();
			SwingUtilities.convertPointToScreen(p, view);
			robot.mouseMove(p.x + move, p.y);
			// Shifting startX by the same amount keeps dx continuous across the jump. For example,
			// in a view 500 pixels wide the pointer at x 0 moves right by 498, and startX also
			// grows by 498.
			startX += move;
		}

		if (vinylMode)
		{
			vinylDrag(e, dx);
		} else
		{
			seekDrag(e, dx);
		}
	}

	public void mouseMoved(MouseEvent e)
	{
	}

	public void mouseWheelMoved(MouseWheelEvent e)
	{
		if (!updateTarget(e))
		{
			return;
		}

		// Negative rotation is wheel up. Up increments the pitch slider, or resets it with Shift.
		// Down decrements it, or activates it with Shift.
		if (e.getWheelRotation() < 0)
		{
			if (e.isShiftDown())
			{
				channel.getPitchSlider().resetValue();
			} else
			{
				channel.getPitchSlider().increment();
			}
		} else
		{
			if (e.isShiftDown())
			{
				channel.getPitchSlider().activate();
			} else
			{
				channel.getPitchSlider().decrement();
			}
		}

	}

	public void seekDrag(MouseEvent e, int dx)
	{
		if (dx != 0)
		{
			if (wasPlaying)
			{
				dragSlider(e, dx);
			} else
			{
				// Dragging right moves backwards by dx scaled by both zoom factors. For example,
				// dx 10 with zooms 2 and 3 moves back 60 position units.
				long newPosition = startPosition - (int) Math.round((dx * view.getZoom() * deck.getZoom()));

				// test left bounds
				if (newPosition < 0)
				{
					// Clamping also shifts startPosition, so that dragging back from the edge
					// moves away from 0 at once instead of first covering the overshoot.
					startPosition -= newPosition;
					newPosition = 0;
				}

				// test right bounds
				if (newPosition >= deck.getDeck().getLength())
				{
					startPosition += deck.getDeck().getLength() - newPosition;
					newPosition = deck.getDeck().getLength();
				}

				// The timer starts only when the panel position actually changed; it later seeks
				// the deck to that position.
				if (deck.updatePlayPosition(newPosition))
				{
					if (!seekTimer.isRunning())
					{
						seekTimer.start();
					}
				}
			}

		}
	}

	private void dragSlider(MouseEvent e, int dx)
	{
		// Each screen width of movement spans the slider maximum divided by 50, and dragging right
		// lowers the value. For example, with maximum 200, a 1000 px screen and dx 100: 100 -
		// 100*4/1000 = 99.6.
		double newValue = startValue - dx * sliderPerPixel / screenWidth;

		if (newValue < 0)
		{
			newValue = 0;
		}

		// With Ctrl, the value drives the pitch slider and the deck zoom instead of the fader, and
		// the buttons are left alone.
		if (e.isControlDown())
		{
			channel.getPitchSlider().setScaledValueAndFlag(newValue - 100, false);
			deck.setZoom(newValue);
		} else
		{
			applyFaderValue(newValue);

			// thresholdValue holds the previous value, so this tests the drag direction. Rising
			// selects the sync button and falling selects the pitch bend down button. An unchanged value
			// leaves both as they are.
			if (newValue > thresholdValue)
			{
				if (!aboveThreshold)
				{
					channel.getSyncButton().setSelected(true);
					aboveThreshold = true;
					if (belowThreshold)
					{
						channel.getPitchBendDownButton().setSelected(false);
						belowThreshold = false;
					}
				}
			} else if (newValue < thresholdValue)
			{
				if (!belowThreshold)
				{
					channel.getPitchBendDownButton().setSelected(true);
					belowThreshold = true;
					if (aboveThreshold)
					{
						channel.getSyncButton().setSelected(false);
						aboveThreshold = false;
					}
				}
			}
		}

		thresholdValue = newValue;
	}

	private void applyFaderValue(double newValue)
	{
		// The switch button's mode picks the target: 0 sets pitch, 1 sets tempo, and any other
		// value changes neither.
		int buttonFaderMode = channel.getPitchSwitchButton().initialize();

		if (buttonFaderMode == 0)
		{
			deck.getDeck().setPitch(newValue);
		} else if (buttonFaderMode == 1)
		{
			deck.getDeck().setTempo(newValue);
		}
	}

	public void vinylDrag(MouseEvent e, int dx)
	{
		// Scratching applies unless the deck was playing and the gesture is Shift+left or right
		// button, which drags the slider instead.
		if (!wasPlaying || !isScratchGesture(e))
		{
			// Switching into scratching from a slider drag first undoes the slider changes, then
			// enters scratch mode.
			if (!scratching)
			{
				finishDrag(e);
				beginScratch();
			}

			double newNanoTime = System.nanoTime();
			if (dx != 0 && lastNanoTime > 0)
			{
				double deltaMsec = ((newNanoTime - lastNanoTime) / 1000 / 1000); // Nano seconds to milli seconds
				if (deltaMsec > 0 && lastNanoTime > 0)
				{
					// Uses the same direction and scaling as seekDrag; adding .5 before the cast
					// rounds to the nearest value when the result is positive.
					long deckMove = (long) ((-1 * dx * view.getZoom() * deck.getZoom()) + .5);
					// The target position is measured from the press position, and the time since
					// the previous sample is passed so the model can derive a speed.
					channel.getModel().scratchTo(startPosition + deckMove, deltaMsec);
				}
			}

			lastNanoTime = newNanoTime;

		} else
		{
			// Shift+left or right button while playing drags the pitch slider
			if (scratching)
			{
				endScratch();
			}
			if (dx != 0)
			{
				if (wasPlaying)
				{
					dragSlider(e, dx);
				}
			}
		}
	}

	private boolean isScratchGesture(MouseEvent e)
	{
		// True for Shift with the left button, or for any right-button drag. While playing, the
		// vinyl handlers treat this as a slider drag rather than a scratch.
		return (e.isShiftDown() && SwingUtilities.isLeftMouseButton(e)) || SwingUtilities.isRightMouseButton(e);
	}

	private void endScratch()
	{
		scratching = false;
		lastNanoTime = -1;

		// Leaves scratch mode at normal rate and restores the pause state from before the press.
		deck.getDeck().setScratchMode(false);
		deck.getDeck().setRate(1.0);

		deck.getDeck().setPaused(!wasPlaying);
	}

	private void finishDrag(MouseEvent e)
	{
		if (SwingUtilities.isMiddleMouseButton(e))
		{
			view.zoomReset();
		}

		// Without Ctrl, the pitch slider, zoom and fader return to their press values; with Ctrl,
		// the dragged values stay.
		if (!e.isControlDown())
		{
			channel.getPitchSlider().setScaledValueAndFlag(startValue - 100, false);
			deck.setZoom(startValue);
			applyFaderValue(startValue);
		}

		if (aboveThreshold)
		{
			channel.getSyncButton().setSelected(false);
			aboveThreshold = false;
		}
		if (belowThreshold)
		{
			channel.getPitchBendDownButton().setSelected(false);
			belowThreshold = false;
		}

		// Restores the play or pause state from the press and flushes buffered audio when the
		// state changed.
		if (isPlaying() != wasPlaying)
		{
			deck.getDeck().setPaused(!wasPlaying);
			deck.getDeck().flush();
		}
	}

	private void beginScratch()
	{
		scratching = true;
		lastNanoTime = -1;

		// Flushes buffered audio, then enters scratch mode at rate 0, so the deck moves only
		// through scratchTo.
		deck.getDeck().flush();
		deck.getDeck().setScratchMode(true);
		deck.getDeck().setRate(0.0);

		// A paused deck is started through the play button, so the channel controls show it as
		// playing.
		if (!wasPlaying)
		{
			channel.getPlayButton().play();
		}

		deck.getDeck().start();
		channel.setMixing(true);
	}

	private void handleSliderPress(MouseEvent e)
	{
		if (!wasPlaying)
		{
			// When not playing, a press rewinds to 0 and plays; handleSliderRelease later pauses
			// again and seeks to the panel position.
			deck.getDeck().seek(0);
			channel.getPlayButton().play();
		} else
		{
			prepareDrag(e);
		}
	}

	private void prepareDrag(MouseEvent e)
	{
		scratching = false;
		thresholdValue = startValue;
		// The slider range per screen is a fiftieth of the slider maximum; dragSlider divides by
		// the screen width to get a value per pixel.
		sliderPerPixel = (double) channel.getPitchSlider().getMaximum() / 50.0;
		screenWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
	}

	private void handleVinylPress(MouseEvent e)
	{
		if (!wasPlaying || !isScratchGesture(e))
		{
			// VINYL mode
			beginScratch();
		} else
		{
			// Slider mode
			prepareDrag(e);
		}
	}

	private void handleSliderRelease(MouseEvent e)
	{
		// Sampled before any state is restored, so the comparison reflects playback at release
		// time.
		boolean isPlaying = isPlaying();

		if (wasPlaying)
		{
			finishDrag(e);
		} else
		{
			if (isPlaying != wasPlaying)
			{
				deck.getDeck().setPaused(!wasPlaying);
				deck.getDeck().flush();
			}
			// Moves the deck and its buffer to the position shown in the panel, then clicks the
			// cue button.
			long position = deck.getPlayPosition(false);
			deck.getDeck().seek(position);
			((FeatureFlags) deck.getDeck()).seekBuffer(position);

			channel.getCueButton().doClick(0);

		}
	}

	private void handleVinylRelease(MouseEvent e)
	{
		if (!wasPlaying || !isScratchGesture(e))
		{
			endScratch();
		} else
		{
			// Slider mode
			finishDrag(e);
		}
	}

	private boolean updateTarget(MouseEvent e)
	{
		// Picks the deck row under the pointer's vertical position.
		deck = view.channelAt(e.getY());

		if (deck != null && deck.getDeck().hasSource())
		{
			channel = DualSoundPlayer.getInstance().getPlayer(deck.getDeck().getPlayerIndex());
			return true;
		} else
		{
			channel = null;
			return false;
		}
	}

	private boolean isPlaying()
	{
		// A started, unpaused deck whose tempo is 0 or below still counts as not playing.
		return (deck.getDeck().isStarted() && !deck.getDeck().isPaused() && deck.getDeck().getTempoPercent() > 0);
	}

}
