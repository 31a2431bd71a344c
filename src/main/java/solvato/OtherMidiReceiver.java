package solvato;

import javax.swing.ActionMap;

public class OtherMidiReceiver extends AbstractMidiReceiver {

	/**
	 * The mapping of the other device is the one the user made for it (its key's map file).
	 */
	public OtherMidiReceiver() {
		mapping = new DeviceMidiMap(getDeviceKey());
	}
	
	/* (non-Javadoc)
	 * @see solvato.AbstractMidiReceiver#getDeviceName()
	 */
	@Override
	public String getDeviceName() {
		return "Other Midi Device";
	}

	/* (non-Javadoc)
	 * @see solvato.AbstractMidiReceiver#getDeviceKey()
	 */
	@Override
	public String getDeviceKey() {
		// initMidi uses this key to find the input device; it differs from noDeviceKey.
		return "other_midi_device";
	}

	/* (non-Javadoc)
	 * @see solvato.AbstractMidiReceiver#getActionMap()
	 */
	@Override
	public ActionMap getActionMap() {
		if (actionMap == null) {
			actionMap = new HerculesConsoleReceiver2(null, 1).getActionMap();
		}
		return actionMap;
	}
}
