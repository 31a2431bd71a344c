/*
 * Starts all three synth slots at once and puts each row into the on state, the reverse of what
 * AllOffListener leaves.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Starts the synth nodes of all three slots and switches every row to its running state. */
class AllOnListener implements ActionListener
{
	final MixerPanel3 mixer;
	AllOnListener( MixerPanel3 m )
	{
		this.mixer = m;
	}

	public void actionPerformed( ActionEvent event )
	{
		// Uses the IDs 1000 to 1002 that AllOffListener frees; the sliders and fields keep their
		// values and are only enabled.
		this.mixer.startThreeSynths(1000, 1001, 1002);
		this.mixer.slotOneOnButton.setEnabled(false);
		this.mixer.slotOneOffButton.setEnabled(true);
		this.mixer.slotOneSlider.setEnabled(true);
		this.mixer.slotOneField.setEnabled(true);
		this.mixer.slotTwoOnButton.setEnabled(false);
		this.mixer.slotTwoOffButton.setEnabled(true);
		this.mixer.slotTwoSlider.setEnabled(true);
		this.mixer.slotTwoField.setEnabled(true);
		this.mixer.slotThreeOnButton.setEnabled(false);
		this.mixer.slotThreeOffButton.setEnabled(true);
		this.mixer.slotThreeSlider.setEnabled(true);
		this.mixer.slotThreeField.setEnabled(true);
	}
}
