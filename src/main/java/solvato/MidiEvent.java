/*
 * Wraps a ShortMessage together with a string key, a mapping target, a deck index and a timestamp,
 * and serves both as an incoming event and as a stored map entry. Each constructor builds the key
 * at one of three lengths, and equals and hashCode use the key alone, so an event matches only the
 * map entries whose keys were built to the same length. AbstractMidiReceiver.send builds lookup
 * events at all three lengths to find the most specific mapping.
 */
package solvato;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.ShortMessage;

public class MidiEvent {

	private static final String emptyKey = "";

	private static Logger logger = Logger.getLogger(MidiEvent.class.getName());

	private ShortMessage message;

	private String key;
	
	/**
	 * Deck index that is passed to ActionHandler.handle; -1 means none was set.
	 */
	private int index = -1;
	
	private MappingTarget target = null;

	private long timestamp;

	/**
	 * Leaves the message and key null, so setMessage must be called before equals, hashCode,
	 * toString or setData; the data getters return -1 in the meantime.
	 */
	public MidiEvent() {

	}

	/**
	 * Takes the channel before the command, while ShortMessage.setMessage takes the command first.
	 * data1 is masked to 7 bits, so 200 becomes 72.
	 */
	public void setMessage(int channel, int command, int data1, int data2) {
		message = new ShortMessage();
		try {
			message.setMessage(command, channel, data1 & 0x7F, data2);
		} catch (InvalidMidiDataException ex) {
			logger.log(Level.WARNING, "", ex);
		}

		// The full key includes data2, for example 0|144|60|100.
		buildFullKey();
	}

	public MappingTarget getTarget() {
		return target;
	}

	public void setTarget(MappingTarget target) {
		this.target = target;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public MidiEvent(ShortMessage message) {
		super();
		this.message = message;
		buildKey();
	}

	/**
	 * Fixes data2 at 0 and masks data1, but the key leaves data2 out, for example 0|144|60.
	 */
	public MidiEvent(int index, int channel, int command, int data1) {
		super();
		this.index = index;
		message = new ShortMessage();
		try {
			message.setMessage(command, channel, data1 & 0x7F, 0);
		} catch (InvalidMidiDataException ex) {
			logger.log(Level.WARNING, "", ex);
		}
		buildKey();
	}
	
	public MidiEvent(int channel, int command, int data1) {
		this(-1, channel, command, data1);

	}
	
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * The key has only channel and command, for example 0|144, and matches every data value on
	 * that channel and command.
	 */
	public MidiEvent(int channel, int command) {
		super();
		message = new ShortMessage();
		try {
			message.setMessage(command, channel, 0, 0);
		} catch (InvalidMidiDataException e) {
			logger.log(Level.WARNING, "", e);
		}
		buildShortKey();
	}

	/**
	 * Returns false and logs when the value is outside 0 to 127. Only the message changes, and the
	 * key built at construction stays as it was.
	 */
	public boolean setData1(int data1) {
		boolean ok = false;
		try {
			message.setMessage(message.getCommand(), message.getChannel(),
					data1, message.getData2());
			ok = true;
		} catch (InvalidMidiDataException e) {
			logger.log(Level.WARNING, "", e);
		}
		return ok;
	}

	public boolean setData2(int data2) {
		boolean ok = false;
		try {
			message.setMessage(message.getCommand(), message.getChannel(),
					message.getData1(), data2);
			ok = true;
		} catch (InvalidMidiDataException e) {
			logger.log(Level.WARNING, "", e);
		}
		return ok;
	}

	/**
	 * Unlike the other constructors, this one does not mask data1, so a value above 127 makes
	 * ShortMessage reject the whole message and the failure is logged.
	 */
	public MidiEvent(int index, int channel, int command, int data1, int data2) {
		super();
		this.index = index;
		message = new ShortMessage();
		try {
			message.setMessage(command, channel, data1, data2);
		} catch (InvalidMidiDataException ex) {
			logger.log(Level.WARNING, "", ex);
		}
		buildFullKey();
	}

	private void buildFullKey() {
		StringBuffer sb = new StringBuffer();
		sb.append(message.getChannel());
		sb.append("|");
		sb.append(message.getCommand());
		sb.append("|");
		sb.append(message.getData1());
		sb.append("|");
		sb.append(message.getData2());
		key = sb.toString();
	}

	private void buildKey() {
		StringBuffer sb = new StringBuffer();
		sb.append(message.getChannel());
		sb.append("|");
		sb.append(message.getCommand());
		sb.append("|");
		sb.append(message.getData1());
		key = sb.toString();
	}

	private void buildShortKey() {
		StringBuffer sb = new StringBuffer();
		sb.append(message.getChannel());
		sb.append("|");
		sb.append(message.getCommand());
		key = sb.toString();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof MidiEvent) {
			MidiEvent midiEvent = (MidiEvent) obj;
			// Events are equal only when their keys are identical, matching hashCode.
			return key.equals(midiEvent.getKey());
		} else {
			return false;
		}
	}

	public String getKey() {
		return key;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("Channel: " + message.getChannel());
		sb.append(" | ");
		sb.append("Command: " + message.getCommand());
		sb.append(" | ");
		sb.append("Data1: " + message.getData1());
		sb.append(" | ");
		sb.append("Data2: " + message.getData2());

		return sb.toString();
	}

	/**
	 * The result comes from the key string, so events with equal keys fall into the same hash
	 * bucket.
	 */
	@Override
	public int hashCode() {
		try {
			return getKey().hashCode();
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		}
		return super.hashCode();
	}

	public ShortMessage getMessage() {
		return message;
	}

	/**
	 * Returns -1 when no message is set, which never equals a valid 0 to 127 data byte.
	 */
	public int getData2() {
		if (message != null) {
			return message.getData2();
		}
		return -1;
	}

	public int getData1() {

		if (message != null) {
			return message.getData1();
		}
		return -1;
	}

	public int getCommand() {
		if (message != null) {
			return message.getCommand();
		}
		return -1;
	}
}
