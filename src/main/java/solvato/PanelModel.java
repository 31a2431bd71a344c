package solvato;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries a ControlPanel3 shows.
 */
public class PanelModel {

	private final List entries = new ArrayList();

	public PanelModel() {
	}

	public PanelModel(String[] entries) {
		for (int i = 0; i < entries.length; i++) {
			this.entries.add(entries[i]);
		}
	}

	public void add(String entry) {
		entries.add(entry);
	}

	public List getEntries() {
		return entries;
	}
}
