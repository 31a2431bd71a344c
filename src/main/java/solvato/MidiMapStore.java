/*
 * Keeps a device's MIDI mapping table, which each subclass fills when it is constructed.
 * putMapping attaches a target to a pattern event and stores that event as both key and value.
 * getMapping then looks up an incoming event by equality and hands back the stored entry, target
 * included.
 */
package solvato;

import java.util.HashMap;

/**
 * The MIDI mapping of one device: each entry is a message pattern (MidiEvent) that carries its
 * mapping target and is stored as both key and value, so a lookup with an incoming event returns
 * the stored entry. Subclasses fill the table in createDefaults, which the constructor runs.
 */
public abstract class MidiMapStore implements MidiConstants {

	/**
	 * Alias names for the status constants of MidiConstants, so that subclasses can build their
	 * default tables with either spelling.
	 */
	protected static final int noteOn = NOTE_ON_STATUS;
	protected static final int noteOff = NOTE_OFF_STATUS;
	protected static final int noteOnStatus = NOTE_ON_STATUS;
	protected static final int controlChangeStatus = CONTROL_CHANGE_STATUS;
	protected static final int noteOffStatus = NOTE_OFF_STATUS;
	protected static final int controlChange = CONTROL_CHANGE_STATUS;
	protected static final int pitchBend = javax.sound.midi.ShortMessage.PITCH_BEND;

	/** event -> the same event, carrying its target */
	public HashMap mappings = new HashMap();

	protected String profileName;

	/**
	 * createDefaults is called here, before any subclass constructor body or subclass field
	 * initializer has run. It can rely on mappings and profileName, which are set by then, but not
	 * on subclass fields.
	 */
	public MidiMapStore(String profileName) {
		this.profileName = profileName;
		createDefaults();
	}

	/**
	 * Fills mappings with the device's default table.
	 */
	protected abstract void createDefaults();

	/**
	 * Stores the event under itself with the given target; an entry equal to it is replaced.
	 */
	public void putMapping(MidiEvent event, MappingTarget target) {
		// mappings is a public field and can be set to null from outside, so it is rebuilt on
		// first use.
		if (mappings == null) {
			mappings = new HashMap();
		}
		event.setTarget(target);
		// HashMap.put with an equal key would keep the old key object and replace only the value.
		// Removing first makes the new event both key and value.
		mappings.remove(event);
		mappings.put(event, event);
	}

	/**
	 * The stored entry matching the event, or null.
	 */
	public MidiEvent getMapping(MidiEvent event) {
		if (mappings == null) {
			return null;
		}
		// Matching uses MidiEvent's equals and hashCode, so any equal pattern finds the stored
		// entry and its target.
		return (MidiEvent) mappings.get(event);
	}
}
