/*
 * On each action event, shows the time elapsed since the recording panel's start time and
 * refreshes its level meter from the current level buffer.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.IntBuffer;

class ElapsedTimeListener implements ActionListener
{
	final MixRecordingPanel parent;

	ElapsedTimeListener(MixRecordingPanel parent)
	{
		this.parent = parent;
	}

    @Override
	public void actionPerformed(ActionEvent ae)
	{
		long baseClick = System.currentTimeMillis();
		long duration = baseClick - parent.startTime;
		// Elapsed milliseconds become hours, minutes and seconds with a leading space; for
		// example, 3,725,000 ms gives " 01:02:05".
		parent.timeLabel.setText(String.format(" %02d:%02d:%02d", duration / 1000 / 60 / 60, (duration / 1000 / 60) % 60, (duration / 1000) % 60));
		IntBuffer out = FeatureFlags.getLevelBuffer();
		parent.levelsPanel.setLevels(out);
	}
}
