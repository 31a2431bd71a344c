/*
 * Plugs the console into the MIDI receiver base class. The constructor prepares the device
 * mapping, getActionMap creates the HerculesConsoleMapper on first use and caches its action map,
 * and close switches the lights off before the base class closes.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

/**
 * Receiver of the four-channel DJ console: its mapping turns the device's messages into actions, which HerculesConsoleMapper carries
 * out.
 */
public class Hercules4mxReceiver extends MidiReceiverFactoryBase {

	private HerculesConsoleMapper controller;

	public Hercules4mxReceiver() {
		// The mapping is built only when this device is the selected MIDI mapping.
		if (MidiPreferences.getInstance().getMidiMapping().equals(Hercules4mxReceiver.class.getName())) {
			this.mapping = new DeviceMidiMap(this.getDeviceKey());
		}
	}

	@Override
	public String getDeviceKey() {
		return "four_channel_console";
	}

	@Override
	public String getDeviceName() {
		return "Four-channel DJ console";
	}

	@Override
	public ActionMap getActionMap() {
		if (this.actionMap == null) {
			// Created once, on the first call, with this.receiver and 1; later calls return the
			// cached map.
			this.controller = new HerculesConsoleMapper(this.receiver, 1);
			this.actionMap = this.controller.getActionMap();
		}
		return this.actionMap;
	}

	@Override
	public void close() {
		// The mapper exists only if getActionMap was called, so a receiver that was never asked
		// for actions sends no lights-off.
		if (this.controller != null) {
			this.controller.sendAllLightsOff();
		}
		super.close();
	}
}
