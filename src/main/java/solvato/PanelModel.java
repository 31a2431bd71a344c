/*
 * Holds a raw list that getEntries hands out itself, not a copy.
 */
package solvato;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries a ControlPanel3 shows.
 */
public class PanelModel {

	private final List entries = new ArrayList();

	public List getEntries() {
		return entries;
	}
}
