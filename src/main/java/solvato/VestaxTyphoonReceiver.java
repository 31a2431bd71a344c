/*
 * A receiver for the device keyed vestax_typhoon. It installs a TyphoonActionMap only when the
 * MIDI preferences name this class as the mapping. It builds its action map lazily from a
 * VestaxDeckReceiver and shuts that receiver down on close, before the base close runs.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class VestaxTyphoonReceiver extends AbstractMidiReceiver {
	private VestaxDeckReceiver mapFactory;
	
	public VestaxTyphoonReceiver() {
		if (MidiPreferences.getInstance().getMidiMapping().equals(VestaxTyphoonReceiver.class.getName()))
			mapping = new TyphoonActionMap(getDeviceKey());
	}
	
	@Override
	public String getDeviceKey() {
		return "vestax_typhoon";
	}
	
	@Override
	public ActionMap getActionMap() {
		// The VestaxDeckReceiver is created on the first call only, with the inherited receiver
		// and deck 1. Later calls return the cached map.
		if (actionMap == null) {
			mapFactory = new VestaxDeckReceiver(receiver, 1);
			actionMap = mapFactory.getActionMap();
		}
		return actionMap;
	}

	@Override
	public void close() {
		logger.info("Close Vestax Typhoon Receiver");
		// The check is needed because mapFactory stays null if getActionMap was never called.
		if (mapFactory != null)
			mapFactory.shutdown();
		super.close();
	}

	
	@Override
	public String getDeviceName() {
		return "TYPHOON DJ-Controller";
	}

}
