/*
 * Receives MIDI short messages from the input device named by the subclass's device key, can
 * record copies of them, and turns each one into a call on a Swing Action found through the
 * mapping store. initMidi must run first: it opens the device, keeps the device's receiver for
 * output, and builds the action map through onOpen. send looks for a mapping target in three
 * passes, from the most specific key to the least, and passes the event and the entry's deck index
 * to the matching action.
 */
package solvato;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.swing.Action;
import javax.swing.ActionMap;

public abstract class AbstractMidiReceiver implements Receiver {

	/** List of recorded MidiEvents */
	private ArrayList recorded = new ArrayList(10000);
	/**
	 * While this is true, send appends a copy of every short message to the recorded list.
	 */
	private boolean recording = false;
	protected ActionMap actionMap;
	/**
	 * send reads this lookup table for every message, and the subclasses assign it.
	 */
	protected MidiMapStore mapping;

	/**
	 * Runs only after the device has opened, so the subclass's action map exists before any
	 * messages arrive.
	 */
	protected void onOpen() {
		getActionMap();
	}

	protected String deviceName = "No Device";

	protected String deviceKey = "no_device";

	protected Logger logger = Logger.getLogger(getClass().getName());
	protected javax.sound.midi.Receiver receiver;

	public abstract ActionMap getActionMap();

	protected javax.sound.midi.MidiDevice midiDevice;
	protected HashMap keyMap;

	public AbstractMidiReceiver() {
		this.logger = Logger.getLogger(getClass().getName());
	}

	/**
	 * If no device matches, midiDevice stays null and receiver stays unset, so sendMessage and
	 * close skip them.
	 */
	public void initMidi() {

		logger.info(String.format("initMidi: deviceUMID:%s", this.getDeviceKey()));
		MidiManager midiMgr = MidiManager.getInstance();
		this.midiDevice = midiMgr.findInputDevice(this.getDeviceKey());

		if (midiDevice == null) {
			logger.info("No midiOut found!");
			return;
		}

		try {
			logger.info(String.format("Opening MidiOut %s", midiDevice));
			this.midiDevice.open();

			this.receiver = this.midiDevice.getReceiver();
			logger.info(String.format("MidiOut-Receiver: %s", this.receiver));

			onOpen();

		} catch (MidiUnavailableException e) {
			// The failure is only logged, onOpen is skipped, and midiDevice keeps the device that
			// did not open.
			logger.log(Level.INFO, "Failed opening midiOut device", e);
		}
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setDeviceKey(String deviceKey) {
		this.deviceKey = deviceKey;
	}

	/**
	 * Starts recording
	 */
	public void startRecording() {
		// The list is cleared before the flag is set, so each recording starts empty; this also
		// clears a list given to setRecorded.
		recorded.clear();
		recording = true;
	}

	/**
	 * Returns the live list, not a copy, so it keeps growing while recording is on.
	 */
	public ArrayList getRecorded() {
		return recorded;
	}

	/**
	 * Stops recording
	 */
	public void stopRecording() {
		recording = false;
	}

	/**
	 * Sets the recorded commands
	 * 
	 * @param recorded
	 */
	public void setRecorded(ArrayList recorded) {
		this.recorded = recorded;
	}

	/**
	 * Drops every message that is not a ShortMessage, such as SysexMessage or MetaMessage. The
	 * handled event takes the caller's timestamp and a three-part key.
	 */
	@Override
	public void send(javax.sound.midi.MidiMessage message, long timestamp) {
		if (message instanceof ShortMessage == false) {
			return;
		}

		ShortMessage smsg = (ShortMessage) message;

		if (smsg.getData1() > 127) {

		}

		MidiEvent midiEvent = new MidiEvent(smsg);
		midiEvent.setTimestamp(timestamp);

		if (recording) {
			// The recorded copy has wall-clock time and a four-part key, apart from the handled
			// event.
			MidiEvent copy = new MidiEvent(smsg);
			copy.setTimestamp(System.currentTimeMillis());
			copy.setMessage(smsg.getChannel(), smsg.getCommand(),
					smsg.getData1(), smsg.getData2());
			recorded.add(copy);
		}

		MappingTarget target = null;
		// Holds the entry from the last lookup, so once a target is found it is the matching entry
		// whose index goes to the handler.
		MidiEvent mapEntry = null;

		// lookups from most to least specific: full message, then without data2, then channel and command only
		if (target == null) {
			// For channel 0, command 176, data1 7 and data2 64, the passes try the keys
			// 0|176|7|64, then 0|176|7, then 0|176.
			MidiEvent lookupEvent = new MidiEvent();
			lookupEvent.setMessage(smsg.getChannel(), smsg.getCommand(),
					smsg.getData1(), smsg.getData2());
			mapEntry = mapping.getMapping(lookupEvent);
			if (mapEntry != null) {
				target = mapEntry.getTarget();
			}
		}

		if (target == null) {
			MidiEvent lookupEvent = new MidiEvent(smsg.getChannel(), smsg.getCommand(),
					smsg.getData1());
			mapEntry = mapping.getMapping(lookupEvent);
			if (mapEntry != null) {
				target = mapEntry.getTarget();
			}
		}

		if (target == null) {
			MidiEvent lookupEvent = new MidiEvent(smsg.getChannel(), smsg.getCommand());
			mapEntry = mapping.getMapping(lookupEvent);
			if (mapEntry != null) {
				target = mapEntry.getTarget();
			}
		}

		if (target != null) {
			ActionMap actionMap = getActionMap();
			Action action = actionMap.get(target);

			try {
				if (action != null) {
										
					// ActionHandler actions receive the event and the deck index; a plain Action
					// is fired with a null ActionEvent.
					if (action instanceof ActionHandler) {
						((ActionHandler) action).handle(midiEvent, mapEntry.getIndex());
					} else {
						action.actionPerformed(null);
					}
				}
			} catch (Exception e) {
				// The exception is logged here and does not reach the MIDI system's caller.
				logger.log(Level.WARNING, "", e);
			}
		}
	}

	/**
	 * Closes the output receiver before the device; the null checks let this run even if initMidi
	 * found nothing.
	 */
	@Override
	public void close() {
		logger.info("Close " + getDeviceName() + "receiver");
		if (receiver != null) {
			receiver.close();
		}

		if (midiDevice != null) {
			midiDevice.close();
		}
	}

	public abstract String getDeviceName();

	public abstract String getDeviceKey();

	public static final String noDeviceKey = "no_device";

	/**
	 * Sends the message of the given event to the output receiver.
	 * 
	 * @param midiEvent
	 */
	protected synchronized void sendMessage(MidiEvent midiEvent) {

		// Drops the message when no receiver is open, when MidiManager is closed, or when the
		// event is null; synchronized so that sends on one instance happen one at a time.
		if (receiver == null) {
			return;
		}

		if (MidiManager.closed) {
			return;
		}

		if (midiEvent == null) {
			return;
		}

		try {
			receiver.send(midiEvent.getMessage(), MidiConsoleBinding.nextSendTimestamp());
		} catch (Exception e) {
			logger.log(Level.WARNING, "", e);
		}
	}

}
