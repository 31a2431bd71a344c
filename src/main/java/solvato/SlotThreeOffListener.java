/*
 * Turns slot three off: frees node 1002 through the mixer, then re-enables On, disables Off, the
 * slider and the field, and resets the slider to 0 and the text to 0.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SlotThreeOffListener implements ActionListener
{
	final MixerPanel3 mixer;
	SlotThreeOffListener( MixerPanel3 m )
	{
		this.mixer = m;
	}
	
	public void actionPerformed( ActionEvent event )
	{
		this.mixer.freeNode(1002);
		this.mixer.slotThreeOnButton.setEnabled(true);
		this.mixer.slotThreeOffButton.setEnabled(false);
		this.mixer.slotThreeSlider.setEnabled(false);
		this.mixer.slotThreeSlider.setValue(0);
		this.mixer.slotThreeField.setEnabled(false);
		this.mixer.slotThreeField.setText("0");
	}
}
