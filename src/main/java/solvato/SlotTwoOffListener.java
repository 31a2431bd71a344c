/*
 * The counterpart of SlotTwoOnListener for node 1001: the row's controls return to the enable
 * states they have before the node starts.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Frees the synth node of slot two and returns its row to the initial state. */
class SlotTwoOffListener implements ActionListener
{
	final MixerPanel3 mixer;
	SlotTwoOffListener( MixerPanel3 m )
	{
		this.mixer = m;
	}
	
	public void actionPerformed( ActionEvent event )
	{
		this.mixer.freeNode(1001);
		this.mixer.slotTwoOnButton.setEnabled(true);
		this.mixer.slotTwoOffButton.setEnabled(false);
		this.mixer.slotTwoSlider.setEnabled(false);
		// Set outside a drag, so the slider listener does not send a frequency for it.
		this.mixer.slotTwoSlider.setValue(0);
		this.mixer.slotTwoField.setEnabled(false);
		this.mixer.slotTwoField.setText("0");
	}
}
