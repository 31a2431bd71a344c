/*
 * The SwingWorker thread only posts the pitch change. The shiftPitch call runs later on the event
 * thread, where Swing components must be changed. doInBackground returns null at once, before the
 * shift has run.
 */
package solvato;

import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Nudges a deck by one jog step off the MIDI thread: the step (e.g. +0.2 or -0.2) is added to the
 * deck's pitch slider on the Swing event thread.
 */
class DeckVolumeWorker extends SwingWorker
{
	final DenonMixerController controller;
	final SoundPlayer deck;
	final double step;

	DeckVolumeWorker(DenonMixerController controller, SoundPlayer deck, double step)
	{
		super();
		this.controller = controller;
		this.deck = deck;
		this.step = step;
	}

	@Override
	protected Object doInBackground() throws Exception
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				deck.getPitchSlider().shiftPitch(step);
			}
		});
		return null;
	}
}
