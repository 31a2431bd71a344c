/*
 * Slow-timer action for PitchDownButton: each tick moves the deck's pitch slider one step, with
 * moveDown in slider mode 0 and moveUp otherwise.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PitchDownHoldListener implements ActionListener
{
	final PitchDownButton owner;

	PitchDownHoldListener(PitchDownButton owner2)
	{
		owner = owner2;
	}

	public void actionPerformed(ActionEvent ae)
	{
		if (SystemPreferences.getInstance().getPitchSliderMode() == 0)
			owner.deck.getPitchSlider().moveDown();
		else
			owner.deck.getPitchSlider().moveUp();
	}
}
