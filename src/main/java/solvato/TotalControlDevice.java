/*
 * Acts as a receiver factory for a Total Control controller. It builds its TotalControlMapping
 * only when the stored MIDI mapping preference equals this class's fully qualified name, creates
 * its ConsoleSurface with the inherited receiver on the first getActionMap call, and in close
 * reads the surface's pitch slider modes before closing receiver and device.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.Receiver;
import javax.sound.midi.SysexMessage;
import javax.swing.ActionMap;

/**
 * Receiver for TotalControl devices
 */
public class TotalControlDevice extends MidiReceiverFactoryBase
{
	private ConsoleSurface controller;

	public static SysexMessage createGmResetMessage() throws InvalidMidiDataException
	{
		byte[] gm_reset =
		{
			(byte) 0xf0, (byte) 0x7e, 0x7f, 0x6, 0x1, (byte) 0xf7
		};
		SysexMessage msg = new SysexMessage();
		// The length comes from the array, so all six bytes form the message.
		msg.setMessage(gm_reset, gm_reset.length);
		return msg;
	}

	public TotalControlDevice()
	{
		Class classToCompare = TotalControlDevice.class;
		if (MidiPreferences.getInstance().getMidiMapping().equals(classToCompare.getName()))
		{
			mapping = new TotalControlMapping(getDeviceKey());
		}
	}

	@Override
	public String getDeviceKey()
	{
		return "numark_total_control";
	}

	@Override
	public ActionMap getActionMap()
	{
		if (actionMap == null)
		{
			controller = new ConsoleSurface(receiver, 1);
			actionMap = controller.getActionMap();
		}
		return actionMap;
	}

	public Receiver getReceiver()
	{
		return receiver;
	}

	@Override
	public void close()
	{
		logger.info("Close TotalControl Receiver");
		// Each part is checked for null because close may run before getActionMap has created the
		// surface or before the receiver or device fields were set.
		if (controller != null)
		{
			controller.readPitchSliderModes();
		}
		if (receiver != null)
		{
			receiver.close();
		}
		if (midiDevice != null)
		{
			midiDevice.close();
		}
	}

	@Override
	public String getDeviceName()
	{
		return "Numark Total Control";
	}
}
