/*
 * A small label for the recording panel that, on every UI update, re-applies centring, white text
 * and a 10-point version of the look-and-feel label font.
 */
package solvato;

import java.awt.Color;

import javax.swing.SwingConstants;
import javax.swing.UIManager;

class SmallLabel extends TextLabel
{
	final MixRecordingPanel parent;

	SmallLabel(MixRecordingPanel parent, String sLabel)
	{
		super(sLabel);
		this.parent = parent;
	}

	@Override
	public void updateUI()
	{
		super.updateUI();
		setHorizontalAlignment(SwingConstants.CENTER);
		setFont(UIManager.getFont("Label.font").deriveFont(10f));
		setForeground(Color.white);
	}
}
