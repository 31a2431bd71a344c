/*
 * MIDI receiver for the device key "denon_hc4500". It builds its bindings only when the stored
 * mapping preference names this class. It creates the controller and action map lazily, and on
 * close it stops the controller's timers and display before closing the receiver and device.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

/**
 * This class represents a receiver for the Denon HC4500 Midi Controller.
 * 
 */
public class DenonHC4500Receiver extends AbstractMidiReceiver {

	private DenonHC4500Controller controller;

	public DenonHC4500Receiver() {
		super();
		// Compared against this class's fully qualified name. If the names differ, mapping is not
		// assigned here.
		if(MidiPreferences.getInstance().getMidiMapping().equals(DenonHC4500Receiver.class.getName())){
			mapping = new DenonMidiBindings(getDeviceKey());
		}
	}

	@Override
	public String getDeviceKey() {
		return "denon_hc4500";
	}

	@Override
	public ActionMap getActionMap() {
		// The controller is built on the first call only, and later calls return the cached map.
		// If this method is never called, close() finds no controller.
		if (actionMap == null) {
			controller = new DenonHC4500Controller(receiver, 1);
			actionMap = controller.getActionMap();
		}
		return actionMap;
	}

	@Override
	public void close() {
		logger.info("Close Denon DN-HC4500 Receiver");

		if (controller != null) {

			controller.stopRefreshTimers(true, true);
			controller.shutdownDisplay();
		}
		if (receiver != null) {
			receiver.close();
		}
		if (midiDevice != null) {
			midiDevice.close();
		}
	}

	@Override
	public String getDeviceName() {
		return "Denon DN-HC4500";
	}

}
