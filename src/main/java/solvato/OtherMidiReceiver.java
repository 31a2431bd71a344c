package solvato;

import javax.swing.ActionMap;

public class OtherMidiReceiver extends AbstractMidiReceiver {

	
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
		return null;
	}
}
