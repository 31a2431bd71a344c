/*
 * A DeviceMidiMap keyed by the device key is created only when the MIDI preferences select this
 * class. getActionMap() builds a DenonSc2000Controller lazily from the inherited receiver and deck
 * 1, then returns the same cached map. close() sends all lights off before the inherited close,
 * but only once a controller has been created.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

/**
 * Receiver of the scratch controller: its mapping turns the device's messages into actions, which DenonSc2000Controller carries
 * out.
 */
public class DenonSc2000Receiver extends MidiReceiverFactoryBase {

	private DenonSc2000Controller controller;

	public DenonSc2000Receiver() {
		// The mapping is built only when this device is the selected MIDI mapping.
		if (MidiPreferences.getInstance().getMidiMapping().equals(DenonSc2000Receiver.class.getName())) {
			this.mapping = new DeviceMidiMap(this.getDeviceKey());
		}
	}

	@Override
	public String getDeviceKey() {
		return "scratch_controller";
	}

	@Override
	public String getDeviceName() {
		return "Scratch controller";
	}

	@Override
	public ActionMap getActionMap() {
		if (this.actionMap == null) {
			this.controller = new DenonSc2000Controller(this.receiver, 1);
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
