/*
 * The constructor creates the device's DeviceMidiMap only when this class is the chosen mapping in
 * the MIDI preferences. The first getActionMap() call builds a MidiSamplerController from the
 * inherited receiver and deck 1, and its action map is reused afterwards. On close() the lights go
 * off first, if a controller exists, and then the base class closes.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

/**
 * Receiver of the four-channel mixer controller: its mapping turns the device's messages into actions, which MidiSamplerController carries
 * out.
 */
public class DenonMc6000Receiver extends MidiReceiverFactoryBase {

	private MidiSamplerController controller;

	public DenonMc6000Receiver() {
		// The mapping is built only when this device is the selected MIDI mapping.
		if (MidiPreferences.getInstance().getMidiMapping().equals(DenonMc6000Receiver.class.getName())) {
			this.mapping = new DeviceMidiMap(this.getDeviceKey());
		}
	}

	@Override
	public String getDeviceKey() {
		return "four_channel_mixer_controller";
	}

	@Override
	public String getDeviceName() {
		return "Four-channel mixer controller";
	}

	@Override
	public ActionMap getActionMap() {
		if (this.actionMap == null) {
			this.controller = new MidiSamplerController(this.receiver, 1);
			this.actionMap = this.controller.getActionMap();
		}
		return this.actionMap;
	}

	@Override
	public void close() {
		if (this.controller != null) {
			this.controller.sendAllLightsOff();
		}
		super.close();
	}
}
