/*
 * Builds the device mapping only when the preferences select this class. The MidiPadController,
 * created lazily by getActionMap, supplies the actions. On close, the pads' lights are switched
 * off.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

/**
 * Receiver of the pad grid controller: its mapping turns the device's messages into actions, which MidiPadController carries
 * out.
 */
public class NovationLaunchpadController extends MidiReceiverFactoryBase {

	private MidiPadController controller;

	public NovationLaunchpadController() {
		// The mapping is built only when this device is the selected MIDI mapping.
		if (MidiPreferences.getInstance().getMidiMapping().equals(NovationLaunchpadController.class.getName())) {
			// Otherwise mapping stays at whatever the base class set.
			this.mapping = new DeviceMidiMap(this.getDeviceKey());
		}
	}

	@Override
	public String getDeviceKey() {
		return "pad_grid_controller";
	}

	@Override
	public String getDeviceName() {
		return "Pad grid controller";
	}

	@Override
	public ActionMap getActionMap() {
		// The controller is created on the first call with the current receiver and reused
		// afterwards.
		if (this.actionMap == null) {
			this.controller = new MidiPadController(this.receiver, 1);
			this.actionMap = this.controller.getActionMap();
		}
		return this.actionMap;
	}

	@Override
	public void close() {
		// If getActionMap was never called, no controller exists and no lights are sent.
		if (this.controller != null) {
			this.controller.sendAllLightsOff();
		}
		// The lights are switched off before the base close runs.
		super.close();
	}
}
