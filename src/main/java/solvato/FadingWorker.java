/*
 * Background task that steps CrossfaderPanel's slider one unit at a time toward its middle value,
 * sleeping between steps. It moves upward when the slider sits below the middle and downward
 * otherwise, and it stops early if the worker is cancelled. When it finishes, done fires a "done"
 * property change to the worker's listeners.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import org.jdesktop.swingworker.SwingWorker;

class FadingWorker extends SwingWorker
{
	final CrossfaderPanel owner;

	FadingWorker(CrossfaderPanel owner)
	{
		super();
		this.owner = owner;
	}

    protected Object doInBackground()
    {
        double end = owner.crossfader.getMiddleValue();
        // determine fading direction (towards deck 1 or 2)
        boolean rightDeck = owner.crossfader.getScaledValue() < end;
        if (rightDeck)
        {
            // fading towards deck 2
            int sleep;
            // determine total range and fading duration
            int range = (int) (owner.crossfader.getRange() - owner.crossfader.getScaledValue());
            // range appears in both the numerator and the denominator, so each step sleeps the
            // fading duration in milliseconds divided by the full slider range. For example, 2
            // seconds over a range of 200 gives 10 ms per step.
            sleep = (int) (SystemPreferences.getInstance().getFadingDurationDouble() * 1000 * range / owner.crossfader.getRange() / range);

            // If range is zero, execute single fader step immediately
            if (sleep <= 0)
            {
                owner.crossfader.setScaledValue(end);
            }
            else
            {
                // Starts one above the current value and climbs through end inclusive, checking
                // for cancellation before each step.
                for (double fader = owner.crossfader.getScaledValue() + 1; fader <= end; fader++)
                {
                    if (isCancelled())
                        break;
                    owner.crossfader.setScaledValue(fader);
                    try
                    {
                        Thread.sleep(sleep);
                    }
                    catch (InterruptedException e)
                    {
                    }
                }
            }
        }
        else
        {
            int sleep;
            // fading towards deck 1
            // determine total range and fading duration
            int range = (int) owner.crossfader.getScaledValue() - 1;
            sleep = (int) (SystemPreferences.getInstance().getFadingDurationDouble() * 1000 * range / owner.crossfader.getRange() / range);

            // If range is zero, execute single fader step immediately
            if (sleep <= 0)
            {
                owner.crossfader.setScaledValue(end);
            }
            else
            {
                // Counts down from the current value to end inclusive.
                for (double fader = owner.crossfader.getScaledValue(); fader >= end; fader--)
                {
                    if (isCancelled())
                        break;
                    owner.crossfader.setScaledValue(fader);
                    try
                    {
                        Thread.sleep(sleep);
                    }
                    catch (InterruptedException e)
                    {
                    }
                }
            }
        }
        return "Fading done";
    }

    /**
     * SwingWorker runs done on the event thread once doInBackground returns or the worker is
     * cancelled.
     */
    protected void done()
    {
        firePropertyChange("done", false, true);
    }
}
