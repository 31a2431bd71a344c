package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.logging.Logger;

import javax.swing.ActionMap;

/**
 * Receiver to configure
 * a STANTON SCS.1d controller
 */

public class StantonScs1dController extends AbstractMidiReceiver
{
    /* port name for messages from the scs.1d router */
    public static String fromPortName = "from scs.1 darouter";
    /* port name for messages to the scs.1d router */
    public static String toPortName = "to scs.1 darouter";
    private MidiManager receiverHandle;
    private boolean active = false;
    private Logger logger2 = Logger.getLogger(StantonScs1dController.class.getName());

    /**
     * A mapping is only created when the preferences name this class as the selected mapping; this
     * passes the device name, where the Reloop controller passes its key.
     */
    public StantonScs1dController() {

        final Class controllerClass = StantonScs1dController.class;
		//check if this controller is the selected midi mapping
		if (MidiPreferences.getInstance().getMidiMapping().equals(controllerClass.getName()))
		{
			//create mapping
			mapping = new StantonMappings(getDeviceName());
		}
    }


	/**
	 * @return the name of this mididevice
	 */
	@Override
	public String getDeviceName()
	{
		return "Stanton SCS.1d";
	}

	@Override
	public ActionMap getActionMap()
	{
		// Built on first call and cached, so only one StantonActionMap is created through this
		// method and its slider and button listeners are added once.
		if (actionMap == null)
		{
            actionMap = new StantonActionMap(receiver, 1).getActionMap();
		}
		return actionMap;
	}



    /**
     * close this stuff
     */
    @Override
    public void close() {
        // Closing only writes a log entry.
        logger2.info("Close Stanton Receiver");
    }

	/**
	 * @return the key of the referenced device
	 */
	@Override
	public String getDeviceKey()
	{
		// This key differs from the display name returned by getDeviceName.
		return "stanton_scs_1d";
	}
}
