/*
 * Fast-timer action for PitchDownButton: each tick calls increment on the deck's pitch slider in
 * slider mode 0 and decrement otherwise.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PitchDownStartListener implements ActionListener
{
	final PitchDownButton owner;

	PitchDownStartListener(PitchDownButton owner2)
	{
		owner = owner2;
	}

	public void actionPerformed(ActionEvent ae)
	{
		if (SystemPreferences.getInstance().getPitchSliderMode() == 0)
			owner.deck.getPitchSlider().increment();
		else
			owner.deck.getPitchSlider().decrement();
	}
}
