/*
 * Represents the M-Audio Xponent as a MIDI receiver. The constructor installs an
 * XponentMidiMapping, named by the device key, only when this class is the mapping chosen in the
 * MIDI preferences. getActionMap builds a deck mapping over the receiver on its first call and
 * then returns the cached map. close releases that mapping's bindings before closing the device,
 * and closes the receiver even when no device is open.
 */
package solvato;

import javax.swing.ActionMap;

public class XponentMidiDevice extends AbstractMidiReceiver
{
	private MidiDeckMapping actionMapSource;

	
	public XponentMidiDevice()
	{
		if (com.solvato.preferences.midi.MidiPreferences.getInstance().getMidiMapping().equals(XponentMidiDevice.class.getName()))
		{
			this.mapping = new XponentMidiMapping(getDeviceKey());
		}
	}
	
	
	@Override
	public String getDeviceKey()
	{
		return "maudio_xponent";
	}
	
	
	@Override
	public ActionMap getActionMap()
    {
        if(actionMap == null)
        {
        	actionMapSource = new MidiDeckMapping(receiver, 1);
            actionMap = actionMapSource.getActionMap();
        }
        return actionMap;
    }

	@Override
	public void close()
	{
		logger.info("Close MAUDIO_XPONENT-MIDI-Receiver");
		
		if (midiDevice != null)
		{
			if (actionMapSource != null)
				actionMapSource.releaseAll();
			
			midiDevice.close();
		}
			
		if (receiver != null)
			receiver.close();
	}

	
	@Override
	public String getDeviceName()
	{
		return "M-Audio xponent";
	}
	
}
