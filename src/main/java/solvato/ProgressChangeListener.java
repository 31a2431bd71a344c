package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Repaints the progress bar when the cursor position in pixels changes. */
class ProgressChangeListener implements ChangeListener
{
	final WaveformBarUI owner;
	
	ProgressChangeListener(WaveformBarUI owner) {
		this.owner=owner;
	}

	/**
	 * Repaints only when the cursor moves by at least a pixel, not on every value change.
	 */
	public void stateChanged(ChangeEvent e) {
		int value=owner.getProgressX();
		if(value!=owner.lastValue) {
			owner.lastValue=value;
			if(owner.getProgressBar()!=null)	// repaint
				owner.getProgressBar().repaint();
		}
	}

}
