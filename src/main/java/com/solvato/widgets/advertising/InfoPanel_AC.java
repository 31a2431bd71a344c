/*
 * Declares only the two hooks and holds no state. As a JLayeredPane, a subclass chooses layers
 * through add(component, Integer).
 */
package com.solvato.widgets.advertising;

import javax.swing.JLayeredPane;

/**
 * Base of the info panels that show content for the playing track: init prepares the panel,
 * and updateIt reloads it. A layered pane: subclasses add their content and a loading animation
 * on layers of their own.
 */
public abstract class InfoPanel_AC extends JLayeredPane {

	public InfoPanel_AC() {
		super();
	}

	public abstract void init();

	public abstract void updateIt();
}
