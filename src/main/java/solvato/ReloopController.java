package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

/**
 * Receiver to configure a RELOOP controller
 */
public class ReloopController extends AbstractMidiReceiver
{
	/**
	 * A mapping is only created when the preferences name this class as the selected MIDI mapping;
	 * otherwise this constructor leaves it unset.
	 */
	public ReloopController()
	{
		final Class controllerClass=ReloopController.class;
		//check if this controller is the selected midi mapping
		if (MidiPreferences.getInstance().getMidiMapping().equals(controllerClass.getName()))
		{
			//create mapping
			mapping = new ReloopMappings(getDeviceKey());
		}
	}

	/**
	 * @return the key of the referenced device
	 */
	@Override
	public String getDeviceKey()
	{
		// This key is passed as the name to ReloopMappings, so changing it changes that name too.
		return "reloop";
	}

	@Override
	public ActionMap getActionMap()
	{
		// Built on first call and cached; later calls return the same map.
		if (actionMap == null) {
			actionMap = new MixerControllerMapping(receiver, 1).getActionMap();
		}
		return actionMap;
	}

	/**
	 * close this stuff
	 */
	@Override
	public void close() {
		logger.info("Close Reloop-Receiver");
	}	

	/**
	 * @return the name of this mididevice
	 */
	@Override
	public String getDeviceName()
	{
		return "Reloop Digital Jockey";
	}


}
