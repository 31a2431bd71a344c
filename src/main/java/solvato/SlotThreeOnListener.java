/*
 * Turns slot three on: starts node 1002 at 440, then activates the row. Under slot two's quadratic
 * mapping, a slider position of 2050 gives 0.205² × 10000 + 20 ≈ 440.25, which is close to the
 * 440.0 shown.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SlotThreeOnListener implements ActionListener
{
	final MixerPanel3 mixer;
	SlotThreeOnListener( MixerPanel3 m )
	{
		this.mixer = m;
	}
	
	public void actionPerformed( ActionEvent event )
	{
		this.mixer.startSynth(440, 1002);
		this.mixer.slotThreeOnButton.setEnabled(false);
		this.mixer.slotThreeOffButton.setEnabled(true);
		this.mixer.slotThreeSlider.setEnabled(true);
		this.mixer.slotThreeSlider.setValue(2050);
		this.mixer.slotThreeField.setEnabled(true);
		this.mixer.slotThreeField.setText("440.0");
	}
}
