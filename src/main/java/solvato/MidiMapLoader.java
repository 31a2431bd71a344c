/*
 * Builds the controller mappings for a device key from two sources. loadMap reads the bundled
 * resource /res/midi/<key>.xml, and findUserMap looks in the user's map directory for an XML file
 * whose base name equals the key. Both read the data through MidiSerializer.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.io.FilenameUtils;

public class MidiMapLoader {

	/**
	 * Stores each entry as both key and value, so a lookup with any event that has an equal key
	 * returns the stored entry along with its target and index. A later entry with the same key
	 * replaces the earlier one.
	 */
	public HashMap loadMap(String deviceKey) {
		HashMap midiMap = new HashMap();

		// A null key gives an empty map without touching resources.
		if (deviceKey == null)
			return midiMap;

		InputStream stream = this.getClass().getResourceAsStream("/res/midi/" + deviceKey + ".xml");

		ArrayList entries = (ArrayList) MidiSerializer.getInstance().fromXML(stream);

		for (Iterator iterator = entries.iterator(); iterator.hasNext(); ) {
			Object next = iterator.next();
			MidiEvent midiEvent = (MidiEvent) next;
			midiMap.put(midiEvent, midiEvent);
		}

		return midiMap;
	}

	public MidiMapData findUserMap(String deviceKey) {
		MidiMapData mapData = new MidiMapData();

		new HashMap();

		File userMapDir = SystemPreferences.getInstance().getMidiMapUserDirectory();
		File[] listFiles = userMapDir.listFiles();

		File foundFile = null;

		// The break leaves only the inner loop, so the scan goes on and a later match replaces an
		// earlier one; listFiles does not define its order.
		for (int i = 0; i < listFiles.length; i++) {

			File file = listFiles[i];
			if (file.isFile()) {
				String fileExtension = FileExtensions.getExtension(file.getAbsolutePath());
				String[] extensionList = FileFilterType.XML.filter.getExtensions();

				for (int j = 0; j < extensionList.length; j++) {
					String fileExt = extensionList[j];

					if (fileExtension != null
							&& fileExtension.equals(fileExt)) {
						String baseName = FilenameUtils.getBaseName(file.getAbsolutePath());

						if (baseName.equals(deviceKey)) {
							foundFile = file;
							break;
						}
					}
				}
			}
		}

		// When nothing matches, the caller gets an empty MidiMapData whose name and entries are
		// null.
		if (foundFile != null)
			mapData = (MidiMapData) MidiSerializer.getInstance().loadFromFile(foundFile);

		return mapData;
	}
}
