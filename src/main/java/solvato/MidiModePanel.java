/*
 * A plain JPanel that keeps a reference to the MidiPanel that created it.
 */
package solvato;

import javax.swing.JPanel;

class MidiModePanel extends JPanel
{
    MidiModePanel(MidiPanel theOwner)
	{
		super();
		owner = theOwner;
    }

	public void updateUI()
	{
		super.updateUI();	
	}
	
	final MidiPanel owner;
}
