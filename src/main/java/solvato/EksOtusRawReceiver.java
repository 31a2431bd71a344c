/*
 * Names this MIDI device and its key, and builds EksOtusRawMapping only when the preferred mapping
 * is this class's full name. Its action map is taken from a HerculesRmxReceiver, made on first use
 * and then cached.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class EksOtusRawReceiver extends AbstractMidiReceiver {

	private HerculesRmxReceiver mapper;

	public EksOtusRawReceiver() {
		if (MidiPreferences.getInstance().getMidiMapping().equals(EksOtusRawReceiver.class.getName()))
			mapping = new EksOtusRawMapping(getDeviceKey());
	}

	
	@Override
	public String getDeviceKey() {
		return "eks_otus_raw";
	}

	@Override
	public ActionMap getActionMap() {
		if (actionMap == null)
			actionMap = new HerculesRmxReceiver(receiver, 1)
					.getActionMap();

		return actionMap;
	}

	@Override
	public void close() {
		logger.info("Close EKS Otus Raw MIDI-Receiver");

		// Receiver and device are each closed only when set.
		if (receiver != null)
			receiver.close();

		if (midiDevice != null)
			midiDevice.close();
	}


	@Override
	public String getDeviceName() {
		return "EKS Otus Raw";
	}
}
