package solvato;

import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Steps the slider value back to zero in the background, posting each step to the event thread.
 */
class PitchAnimator extends SwingWorker
{
	final boolean immediate;
	final PitchSlider slider;

	PitchAnimator(PitchSlider slider, boolean immediate)
	{
		super();
		this.slider = slider;
		this.immediate = immediate;
	}


	@Override
  protected Object doInBackground() throws Exception
	{
		// Lower positive values step by step to zero
		if (slider.getScaledValue() > 0)
		{
			// The value is re-read each pass, so the loop also ends when something else reaches or
			// crosses zero.
			for (double n; (n = slider.getScaledValue())  > 0;)
			{
				// Step down by 0.05, not below zero
				double dec = n - .05d;
				if (dec < 0) dec = 0;
				
				// Steps are posted only until the worker is cancelled.
				if (!isCancelled())
					SwingUtilities.invokeLater(new PitchDownStep(this, dec));

				// Down steps come every 50 ms, up steps every 20 ms; from 1.0 down takes 20 steps,
				// about one second.
				Thread.sleep(50);
			}
		}

		// Raise negative values step by step to zero
		else
		{
			for (double n; (n = slider.getScaledValue()) < 0;)
			{
				// Step up by 0.05, not above zero
				double inc = n + .05d;
				if (inc > 0) inc = 0;

				if (!isCancelled())
				{
					SwingUtilities.invokeLater(new PitchUpStep(this, inc));
				}

				Thread.sleep(20);
			}
		}

		return true;
	}


	@Override
	protected void done()
	{
	}
}
