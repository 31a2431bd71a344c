package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

/**
 * Device specific implementation for Vestax VCI-100.
 */

public class VestaxVci100Controller extends AbstractMidiReceiver
{

	private VestaxConsoleDevice actionMapProvider;

	/**
	 * Default constructor 
	 */
	public VestaxVci100Controller()
	{

		Class controllerClass = VestaxVci100Controller.class;

		// The mapping is replaced only when the selected MIDI mapping preference names this class.
		// Otherwise the inherited mapping stays.
		if (MidiPreferences.getInstance().getMidiMapping().equals(controllerClass.getName()))
		{
			mapping = new VestaxMidiMapping(getDeviceKey());
		}

	}
	
	
	
	
	/**
	 * Gets the device name.
	 * 
	 * @return device name
	 */
	@Override
	public String getDeviceName() {
		return "Vestax VCI-100";
	}
	
	/**
	 * Gets the default device key.
	 * 
	 * @return device key
	 */
	@Override
	public String getDeviceKey() {
		return "vestax_vci_100";
	}	
	
	
	
	@Override
	public void close()
	{
		logger.info("Close VesxtaxVCI100ControlleReceiver");
		// The provider exists only after getActionMap has run once, so close works without it.
		if (actionMapProvider != null)
		{
			this.actionMapProvider.sendAllLightsOff();
		}
		super.close();
	}

	/**
	 * Gets implemented action map.
	 * 
	 * @return action map
	 */
	@Override
	public ActionMap getActionMap()
	{
		if (this.actionMap == null)
		{
			// Built lazily on first request using channel 1, and this call also sets
			// actionMapProvider.
			actionMapProvider = new VestaxConsoleDevice(receiver, 1);
			actionMap = actionMapProvider.getActionMap();
		}
		return actionMap;
	}

}
