/*
 * Connects the dual player controller to the program: it gives a device mapping for the
 * controller's messages and, when first asked, a DP2MixerController whose action map carries them
 * out.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

/**
 * Receiver of the dual player controller: its mapping turns the device's messages into actions, which DP2MixerController carries
 * out.
 */
public class AmericanAudioDpReceiver extends MidiReceiverFactoryBase {

	private DP2MixerController controller;

	public AmericanAudioDpReceiver() {
		// The mapping is built only when this device is the selected MIDI mapping.
		if (MidiPreferences.getInstance().getMidiMapping().equals(AmericanAudioDpReceiver.class.getName())) {
			this.mapping = new DeviceMidiMap(this.getDeviceKey());
		}
	}

	@Override
	public String getDeviceKey() {
		return "dual_player_controller";
	}

	@Override
	public String getDeviceName() {
		return "Dual player controller";
	}

	@Override
	public ActionMap getActionMap() {
		// The controller and its action map are made on the first call and reused after that, so
		// every caller gets the same map.
		if (this.actionMap == null) {
			this.controller = new DP2MixerController(this.receiver, 1);
			this.actionMap = this.controller.getActionMap();
		}
		return this.actionMap;
	}

	@Override
	public void close() {
		// The lights are switched off only if a controller was ever made, and this happens before
		// the base class closes.
		if (this.controller != null) {
			this.controller.sendAllLightsOff();
		}
		super.close();
	}
}
