package com.solvato.widgets.advertising;

import javax.swing.JPanel;

/**
 * Base of the info panels that show content for the playing track: init prepares the panel,
 * and updateIt reloads it.
 */
public abstract class InfoPanel_AC extends JPanel {

	public InfoPanel_AC() {
		super();
	}

	public abstract void init();

	public abstract void updateIt();
}
