/*
 * The constructor builds a DeviceMidiMap under the device key only when the preferences name this
 * class as the MIDI mapping. getActionMap() creates the MidiPadController on its first call, from
 * the inherited receiver and deck 1, and caches its action map. close() turns the device's lights
 * off before the base class closes, but only if the action map was ever requested.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

/**
 * Receiver of the two-channel controller with pads: its mapping turns the device's messages into actions, which MidiPadController carries
 * out.
 */
public class DenonMc3000Receiver extends MidiReceiverFactoryBase {

	private MidiPadController controller;

	public DenonMc3000Receiver() {
		// The mapping is built only when this device is the selected MIDI mapping.
		if (MidiPreferences.getInstance().getMidiMapping().equals(DenonMc3000Receiver.class.getName())) {
			this.mapping = new DeviceMidiMap(this.getDeviceKey());
		}
	}

	@Override
	public String getDeviceKey() {
		return "two_channel_pad_controller";
	}

	@Override
	public String getDeviceName() {
		return "Two-channel controller with pads";
	}

	@Override
	public ActionMap getActionMap() {
		if (this.actionMap == null) {
			this.controller = new MidiPadController(this.receiver, 1);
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
