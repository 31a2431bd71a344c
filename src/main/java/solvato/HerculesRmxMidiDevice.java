/*
 * Device factory for the console: installs the Hercules mapping when this device is the chosen
 * MIDI mapping, and builds its action map lazily from a deck controller.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class HerculesRmxMidiDevice extends MidiReceiverFactoryBase {
	private HerculesDeckController mapping2;

	public HerculesRmxMidiDevice() {
		Class deviceClass = HerculesRmxMidiDevice.class;

		// The preference must equal the fully qualified name solvato.HerculesRmxMidiDevice.
		if (MidiPreferences.getInstance().getMidiMapping()
				.equals(deviceClass.getName()))
			mapping = new HerculesMidiMapping(getDeviceKey());
	}

	@Override
	public String getDeviceKey() {
		return "hercules_dj_console_rmx";
	}

	@Override
	public ActionMap getActionMap() {
		if (actionMap == null) {
			mapping2 = new HerculesDeckController(receiver, 1);
			actionMap = mapping2.getActionMap();
		}

		return actionMap;
	}

	@Override
	public void close() {
		logger.info("Close MidiReceiver for Hercules DJ Console Rmx");
		// Lights are switched off only if getActionMap already created the controller.
		if (mapping2 != null) {
			mapping2.sendAllLightsOff();
		}
		super.close();
	}

	@Override
	public String getDeviceName() {
		return "Hercules DJ Console Rmx";
	}
}
