/*
 * On an action event, reads deck 2's current pitch, adds 100 and writes the sum back through the
 * deck's model, using setPitchInverted when deck 2's pitch slider mode preference is 1 and
 * setPitch otherwise.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PitchToggleListener implements ActionListener {
	final MidiControllerBase controller;

	PitchToggleListener(final MidiControllerBase inController) {
		controller = inController;
	}

	public void actionPerformed(final ActionEvent event) {
		SoundPlayer player = controller.getDeck(2);
		// For example a current pitch of 5.0 is written back as 105.0.
		double pitch = player.getPitch() + 100.0;
		if (SystemPreferences.getInstance().sp_getPitchSliderMode(2) == 1) {
			player.getModel().setPitchInverted(pitch);
		} else {
			player.getModel().setPitch(pitch);
		}
	}
}
