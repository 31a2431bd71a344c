/*
 * The counterpart of SlotOneOnListener for node 1000: every enable flag set here is the inverse of
 * what the On listener sets.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Frees the synth node of slot one and returns its row to the initial state. */
class SlotOneOffListener implements ActionListener
{
	final MixerPanel3 mixer;
	SlotOneOffListener( MixerPanel3 m )
	{
		this.mixer = m;
	}
	
	public void actionPerformed( ActionEvent event )
	{
		this.mixer.freeNode(1000);
		this.mixer.slotOneOnButton.setEnabled(true);
		this.mixer.slotOneOffButton.setEnabled(false);
		this.mixer.slotOneSlider.setEnabled(false);
		// Set while no drag is in progress, so the slider listener sends no frequency for this
		// change.
		this.mixer.slotOneSlider.setValue(0);
		this.mixer.slotOneField.setEnabled(false);
		this.mixer.slotOneField.setText("0");
	}
}
