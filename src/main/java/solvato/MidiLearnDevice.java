/*
 * Acts as a receiver factory for MIDI learning: each short MIDI message that arrives is wrapped as
 * a MidiMessage2 and passed to the options panel given to the constructor. Its action map is
 * borrowed from a HerculesConsoleReceiver2 built with a null receiver and overlay 1, created on
 * the first request and cached.
 */
package solvato;

import java.util.logging.Logger;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.ShortMessage;
import javax.swing.ActionMap;

public class MidiLearnDevice extends MidiReceiverFactoryBase
{
	private MidiManager mappingSource;
	private KeyMap keyMap2;
	private boolean enabled = false;
	private ActionMap cachedActionMap;
	private MidiOptionsPanel messageSink;

	@Override
	public String getDeviceName()
	{
		return "Midi Learn";
	}

	@Override
	public String getDeviceKey()
	{
		return "um_midilearn";
	}

	public MidiLearnDevice(MidiOptionsPanel messageSink, MidiManager mc)
	{
		this.messageSink = messageSink;
		this.logger3 = Logger.getLogger(this.getClass().getName());
		this.mappingSource = mc;
		keyMap2 = new KeyMap("universal");

	}

	@Override
	public ActionMap getActionMap()
	{
		if (cachedActionMap == null)
		{
			cachedActionMap = new HerculesConsoleReceiver2(null, 1).getActionMap();
		}
		return cachedActionMap;
	}

	// forwards every incoming message to the learn panel
	@Override
	public void send(final MidiMessage message, final long timeStamp)
	{

		// Only short messages are learnt; SysEx and meta messages are ignored.
		if (message instanceof ShortMessage == false)
		{
			return;
		}
		ShortMessage shortMessage = (ShortMessage) message;
		// The timestamp is not passed on; only the wrapped message reaches the panel.
		MidiMessage2 midiEvent = new MidiMessage2(shortMessage);
		messageSink.onRowSelected(midiEvent);
	}

	private Logger logger3;

	@Override
	public void close()
	{

	}

}
