/*
 * The counterpart of SlotOneOffListener for node 1000; disabling the On button means the button
 * cannot start the node a second time.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Starts the synth node of slot one at 440 Hz and switches its row to the running state. */
class SlotOneOnListener implements ActionListener
{
	final MixerPanel3 mixer;
	SlotOneOnListener( MixerPanel3 m )
	{
		this.mixer = m;
	}
	
	public void actionPerformed( ActionEvent event )
	{
		this.mixer.startSynth(440, 1000);
		this.mixer.slotOneOnButton.setEnabled(false);
		this.mixer.slotOneOffButton.setEnabled(true);
		this.mixer.slotOneSlider.setEnabled(true);
		// Position 2050 maps through the slider's curve to 0.205 × 0.205 × 10000 + 20 ≈ 440.25 Hz,
		// matching the 440 Hz start; as a programmatic change it sends nothing.
		this.mixer.slotOneSlider.setValue(2050);
		this.mixer.slotOneField.setEnabled(true);
		this.mixer.slotOneField.setText("440.0");
	}
}
