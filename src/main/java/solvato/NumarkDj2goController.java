/*
 * MIDI receiver for the DJ2GO. It builds its mapping store only when the preferred mapping names
 * this class. It creates its mixer controller and action map lazily on the first getActionMap
 * call. On close it switches all controller lights off before the base class closes.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class NumarkDj2goController extends AbstractMidiReceiver {

	private NumarkMixerController mixerController;

	public NumarkDj2goController() {
		Class controllerClass = NumarkDj2goController.class;
		String curMidiMapping = MidiPreferences.getInstance().getMidiMapping();
		if (curMidiMapping.equals(controllerClass.getName()))
			mapping = new NumarkDj2goMappings(getDeviceKey());
	}

	@Override
	public String getDeviceKey() {
		return "numark_dj2go";
	}

	@Override
	public ActionMap getActionMap() {
		// mixerController stays null until this first runs, which is why close checks it for null.
		if (actionMap == null) {
			mixerController = new NumarkMixerController(receiver, 1);
			actionMap = mixerController.getActionMap();
		}
		return actionMap;
	}

	@Override
	public void close() {
		logger.info("Close Numark DJ2GO");
		if (mixerController != null)
			mixerController.sendAllLightsOff();
		super.close();
	}

	@Override
	public String getDeviceName() {
		return "Numark DJ2GO";
	}
}
