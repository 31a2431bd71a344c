/*
 * Holds a map's name and its list of entries; MidiSerializer loads and saves objects of this type.
 */
package solvato;

import java.util.ArrayList;

public class MidiMapData {


	private String name;
	private ArrayList entries;

	public MidiMapData() {

	}

	public String getName() {
		return name;
	}

	public ArrayList getEntries() {
		return entries;
	}

	public MidiMapData(String name, ArrayList entries) {
		super();

		this.name = name;
		this.entries = entries;
	}

}
