/*
 * Handles Enter in slot three's frequency field. It parses and clamps the value, positions slot
 * three's slider, and sends the frequency to synth node 1002.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

class SlotThreeFieldListener implements ActionListener
{
	final MixerPanel3 mixer;
	SlotThreeFieldListener( MixerPanel3 m )
	{
		this.mixer = m;
	}

	public void actionPerformed( ActionEvent event )
	{
		// Non-numeric text throws NumberFormatException here, and nothing is sent.
		float frequency = Float.valueOf(((JTextField)event.getSource()).getText());
		
		
		// Clamps to the slider's range of 20..10020 Hz. The display is rewritten only when a value
		// was clamped.
		if( frequency > 10020 ) 
		{
			frequency = 10020;
			this.mixer.setSlotThreeDisplay(frequency);
		}
		
		if( frequency < 20 ) 
		{
			frequency = 20;
			this.mixer.setSlotThreeDisplay(frequency);
		}
		
		
		// inverse of the slider's quadratic frequency mapping
		this.mixer.slotThreeSlider.setValue( (int)(10000 * Math.sqrt(((frequency - 20) / 10000))) );
		
		// The slider moved above without sending (20 Hz gives position 0, 10020 Hz gives 10000),
		// because the slider listener only sends during a drag, so the node is updated here.
		this.mixer.setNodeFreq(frequency, 1002);
	}
}
