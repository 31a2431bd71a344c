/*
 * Hides the preview player when the sampler's preview toggle is no longer selected while the
 * preview player reports that it is switching source.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PreviewItemListener implements ItemListener
{
	final SamplePlayerPanel owner;

	PreviewItemListener( SamplePlayerPanel slotsPanel )
	{
		owner = slotsPanel;
	}

	public void itemStateChanged( ItemEvent e )
	{
		if ( ! owner.previewButton.isSelected()
				&& PreviewPlayerPanel.getInstance().isSwitchingSource() )
		{
			PreviewPlayerPanel.getInstance().hidePlayer();
		}
	}
}
