/*
 * Connects the console to the program: the constructor builds the device mapping only when this
 * class is the chosen mapping, getActionMap lazily creates the HerculesConsoleBinding over the
 * inherited receiver and takes its actions, and close turns the console lights off before the base
 * class closes.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

/**
 * Receiver of the two-deck DJ console: its mapping turns the device's messages into actions, which HerculesConsoleBinding carries
 * out.
 */
public class HerculesSteelReceiver extends MidiReceiverFactoryBase {

	private HerculesConsoleBinding controller;

	public HerculesSteelReceiver() {
		// The mapping is built only when this device is the selected MIDI mapping.
		if (MidiPreferences.getInstance().getMidiMapping().equals(HerculesSteelReceiver.class.getName())) {
			this.mapping = new DeviceMidiMap(this.getDeviceKey());
		}
	}

	@Override
	public String getDeviceKey() {
		return "two_deck_console";
	}

	@Override
	public String getDeviceName() {
		return "Two-deck DJ console";
	}

	@Override
	public ActionMap getActionMap() {
		// The binding and its action map are made once, on the first call; later calls return the
		// same map.
		if (this.actionMap == null) {
			this.controller = new HerculesConsoleBinding(this.receiver, 1);
			this.actionMap = this.controller.getActionMap();
		}
		return this.actionMap;
	}

	@Override
	public void close() {
		// Without an earlier getActionMap call there is no binding, so close skips the lights.
		if (this.controller != null) {
			this.controller.sendAllLightsOff();
		}
		super.close();
	}
}
