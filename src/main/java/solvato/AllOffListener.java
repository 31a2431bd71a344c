/*
 * Switches all three synth slots off at once: it frees their nodes through the mixer, then puts
 * each row's controls into the off state, with the on button enabled and the off button, slider
 * and field disabled.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Frees the synth nodes of all three slots after the delay in the delay field and returns every
 * row to its initial state.
 */
class AllOffListener implements ActionListener
{
	final MixerPanel3 mixer;
	AllOffListener( MixerPanel3 m )
	{
		this.mixer = m;
	}

	public void actionPerformed( ActionEvent event )
	{
		// These are the same three IDs that AllOnListener starts, 1000 to 1002.
		this.mixer.freeNodesDelayed(1000, 1001, 1002);
		this.mixer.slotOneOnButton.setEnabled(true);
		this.mixer.slotOneOffButton.setEnabled(false);
		this.mixer.slotOneSlider.setEnabled(false);
		// The slider and field go back to 0, so a later start begins from zero.
		this.mixer.slotOneSlider.setValue(0);
		this.mixer.slotOneField.setEnabled(false);
		this.mixer.slotOneField.setText("0");
		this.mixer.slotTwoOnButton.setEnabled(true);
		this.mixer.slotTwoOffButton.setEnabled(false);
		this.mixer.slotTwoSlider.setEnabled(false);
		this.mixer.slotTwoSlider.setValue(0);
		this.mixer.slotTwoField.setEnabled(false);
		this.mixer.slotTwoField.setText("0");
		this.mixer.slotThreeOnButton.setEnabled(true);
		this.mixer.slotThreeOffButton.setEnabled(false);
		this.mixer.slotThreeSlider.setEnabled(false);
		this.mixer.slotThreeSlider.setValue(0);
		this.mixer.slotThreeField.setEnabled(false);
		this.mixer.slotThreeField.setText("0");
	}
}
