/*
 * createDefaults() fills the table by the inherited profileName. A saved user map's entries are
 * each stored with the entry as both key and value. Failing that, MidiMapLoader loads the shipped
 * resource whole, and with neither the table stays empty rather than null.
 */
package solvato;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The MIDI mapping of a device that has no built-in table: the user's saved map for the device
 * key if there is one, else the map shipped as /res/midi/KEY.xml, else none.
 */
public class DeviceMidiMap extends MidiMapStore {

	public DeviceMidiMap(String deviceKey) {
		super(deviceKey);
	}

	@Override
	protected void createDefaults() {
		mappings = new HashMap();
		MidiMapLoader loader = new MidiMapLoader();
		MidiMapData userMap = loader.findUserMap(profileName);
		// A user map whose entry list is null counts as no user map and falls through to the
		// shipped file.
		if (userMap != null && userMap.getEntries() != null) {
			ArrayList entries = userMap.getEntries();
			for (Object entry : entries) {
				mappings.put(entry, entry);
			}
		} else if (getClass().getResource("/res/midi/" + profileName + ".xml") != null) {
			mappings = loader.loadMap(profileName);
		}
	}
}
