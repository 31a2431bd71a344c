package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

/**
 * Receiver of the USB DJ mixer console: its mapping turns the device's messages into actions, which Bcd2000Controller carries
 * out.
 */
public class BCD2000Receiver extends MidiReceiverFactoryBase {

	private Bcd2000Controller controller;

	public BCD2000Receiver() {
		// The mapping is built only when this device is the selected MIDI mapping.
		if (MidiPreferences.getInstance().getMidiMapping().equals(BCD2000Receiver.class.getName())) {
			this.mapping = new Bcd2000Mapping(this.getDeviceKey());
		}
	}

	@Override
	public String getDeviceKey() {
		return "usb_mixer_console";
	}

	@Override
	public String getDeviceName() {
		return "USB DJ mixer console";
	}

	@Override
	public ActionMap getActionMap() {
		if (this.actionMap == null) {
			this.controller = new Bcd2000Controller(this.receiver, 1);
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
