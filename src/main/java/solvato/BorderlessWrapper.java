/*
 * Scroll pane wrapper for a MidiPrefsPanel that removes its border again after every look-and-feel
 * update.
 */
package solvato;

import java.awt.Component;

class BorderlessWrapper extends ScrollPane
{
	final MidiPrefsPanel owner;

	BorderlessWrapper(MidiPrefsPanel owner2, Component x)
	{
		super(x);
		owner = owner2;
	}

	@Override
	public void updateUI()
	{
		super.updateUI();
		setBorder(null);
	}
}
