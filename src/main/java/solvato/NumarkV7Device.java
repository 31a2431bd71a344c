/*
 * Connects the Numark V7 to the program. A NumarkV7MidiMap is built only when the saved mapping
 * preference names this class. getActionMap creates one NumarkV7Controller on bank 1 and reuses
 * its ActionMap, and close switches its lights off before the base close.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class NumarkV7Device extends AbstractMidiReceiver {

	private NumarkV7Controller controller;

	public NumarkV7Device() {
		if (MidiPreferences.getInstance().getMidiMapping().equals(NumarkV7Device.class.getName())) {
			this.mapping = new NumarkV7MidiMap(getDeviceKey());
		}
	}

	@Override
	public ActionMap getActionMap() {
		if (actionMap == null) {
			controller = new NumarkV7Controller(receiver, 1);
			actionMap = controller.getActionMap();
		}
		return actionMap;
	}

	/**
	 * Closes the device
	 */
	@Override
	public void close() {
		logger.info(String.format("Close %s Receiver", getDeviceName()));
		// controller stays null until getActionMap has run, so close only sends the lights-off
		// after that.
		if (controller != null) {
			controller.sendAllLightsOff();
		}
		super.close();
	}

	@Override
	public String getDeviceName() {
		return "Numark V7";
	}

	  @Override
	  public String getDeviceKey() {
	    return "numark_v7";
	  }

}
