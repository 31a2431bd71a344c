package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Always acts on player 1, whatever the event.
 */
class PitchUpAction extends ActionHandler {
	PitchUpAction(MidiControllerBase owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		SoundPlayer sp = owner.getSoundPlayer(1);
		// Adds 100 per action. Slider mode 1 sets the pitch through the slider setter; other modes
		// set it directly.
		double newPitch = sp.getPitch()+100;
		// respect the view mode
		int viewMode = SystemPreferences.getInstance().sp_getPitchSliderMode(1);
		// apply new pitch value
		if (viewMode == 1)
			sp.getModel().setSliderPitch(newPitch);
		else
			sp.getModel().setPitch(newPitch);
		owner.velocityFilter.reset();
	}

	/**
	 * Bound as the console's pitch value up control: raises the pitch while the control is pressed.
	 */
	@Override
	public void perform(MidiMessage2 msg, int deck) {
		if (msg.getData2() >= owner.midiCenter) {
			owner.getPlayer(deck).getPitchUpButton().startPitchUp(false);
		} else {
			owner.getPlayer(deck).getPitchUpButton().stopPitchUp();
		}
	}
	final MidiControllerBase owner;
}
