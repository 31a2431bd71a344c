/*
 * The counterpart of SlotTwoOffListener for node 1001; with the On button disabled, the button
 * cannot start the node twice.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Starts the synth node of slot two at 440 Hz and switches its row to the running state. */
class SlotTwoOnListener implements ActionListener
{
	final MixerPanel3 mixer;
	SlotTwoOnListener( MixerPanel3 m )
	{
		this.mixer = m;
	}
	
	public void actionPerformed( ActionEvent event )
	{
		this.mixer.startSynth(440, 1001);
		this.mixer.slotTwoOnButton.setEnabled(false);
		this.mixer.slotTwoOffButton.setEnabled(true);
		this.mixer.slotTwoSlider.setEnabled(true);
		// Through the slider's curve, 2050 gives 0.205² × 10000 + 20 ≈ 440.25 Hz, in line with the
		// 440 Hz start, and this programmatic change sends nothing.
		this.mixer.slotTwoSlider.setValue(2050);
		this.mixer.slotTwoField.setEnabled(true);
		this.mixer.slotTwoField.setText("440.0");
	}
}
