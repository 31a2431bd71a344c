/*
 * TrackInfo2 subclass whose constructors pass an optional name to the superclass.
 */
package solvato;

public class NamedPanel extends TrackInfo2 {

	public NamedPanel(String name) {
		super(name);
	}

	public NamedPanel() {
	}
}
