/*
 * A MIDI receiver factory for one device key. The constructor loads the device map only when the
 * preferences select this class. getActionMap builds a DeckController on its first call and reuses
 * that action map afterwards. close turns the lights off through the controller before the base
 * close runs.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

/**
 * Receiver of the dual deck controller: its mapping turns the device's messages into actions, which DeckController carries
 * out.
 */
public class SynqDmc2000Receiver extends MidiReceiverFactoryBase {

	private DeckController controller;

	public SynqDmc2000Receiver() {
		// The mapping is built only when this device is the selected MIDI mapping.
		if (MidiPreferences.getInstance().getMidiMapping().equals(SynqDmc2000Receiver.class.getName())) {
			this.mapping = new DeviceMidiMap(this.getDeviceKey());
		}
	}

	@Override
	public String getDeviceKey() {
		return "dual_deck_controller";
	}

	@Override
	public String getDeviceName() {
		return "Dual deck controller";
	}

	@Override
	public ActionMap getActionMap() {
		if (this.actionMap == null) {
			this.controller = new DeckController(this.receiver, 1);
			this.actionMap = this.controller.getActionMap();
		}
		return this.actionMap;
	}

	@Override
	public void close() {
		// The controller exists only after getActionMap has run, so closing earlier skips the
		// lights-off message.
		if (this.controller != null) {
			this.controller.sendAllLightsOff();
		}
		super.close();
	}
}
