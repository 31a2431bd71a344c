/*
 * Writes the controller mappings to XML through MidiSerializer. The mappings come from the mapping
 * store of the receiver that MidiManager currently holds, not from the device passed in; the
 * device supplies only the name the map is saved under.
 */
package solvato;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public class MidiMapSaver {

	public MidiMapSaver() {

	}

	/**
	 * Saves a file for every known device, each under res/midi/<key>.xml relative to the working
	 * directory.
	 */
	private void saveAll() {
		MidiDevice2[] devices = MidiDevice2.getDevices();
		for (MidiDevice2 midiDevice2 : devices) {
			saveOne(midiDevice2);
		}
	}

	private void saveOne(MidiDevice2 midiDevice2) {
		String key = midiDevice2.getKey();
		File file = new File(String.format("res/midi/%s.xml", key)).getAbsoluteFile();
		save(midiDevice2, file);
	}

	/**
	 * Writes the mapping values of the controller in use, sorted by target name, under the device
	 * key to file.
	 */
	public void save(MidiDevice2 midiDevice2, File file) {
		AbstractMidiReceiver receiver = MidiManager.getInstance().getReceiver2();
		MidiMapStore mapStore = receiver == null ? null : receiver.mapping;
		// With no receiver or no mapping store, nothing is written and the existing file is left
		// as it is.
		if (mapStore == null)
			return;

		HashMap mappings = mapStore.mappings;
		HashMap mappingCopy = new HashMap();

		if (mappings == null)
			return;

		for (Iterator iterator = mappings.keySet().iterator(); iterator.hasNext(); ) {
			Object next = iterator.next();
			MidiEvent midiEvent = (MidiEvent) next;
			mappingCopy.put(midiEvent, midiEvent.getTarget());
		}


		ArrayList entryList = new ArrayList();
		// The map's values are the stored entries, each carrying its own target and index, so only
		// they are written.
		for (Iterator iterator = mappings.values().iterator(); iterator.hasNext(); ) {
			Object next = iterator.next();
			MidiEvent midiMapEntry = (MidiEvent) next;
			entryList.add(midiMapEntry);
		}

		// Sorting by target name gives the file a stable order, whatever order the hash map
		// iterates in.
		Collections.sort(entryList, new EntryNameComparator(this));
		MidiMapData mapData = new MidiMapData(midiDevice2.getKey(), entryList);


		MidiSerializer.getInstance().saveToFile(mapData, file);
	}


}
