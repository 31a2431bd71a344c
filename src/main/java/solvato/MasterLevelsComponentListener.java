/*
 * Ties the master levels refresh timer to visibility: showing the watched component starts polling
 * and hiding it stops polling, while moves and resizes are ignored.
 */
package solvato;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

class MasterLevelsComponentListener implements ComponentListener {
	final MasterLevelsPanel panel;
	
	MasterLevelsComponentListener(MasterLevelsPanel panel) {
		this.panel = panel;
	}

	public void componentResized(ComponentEvent paramComponentEvent) {
	}

	public void componentMoved(ComponentEvent paramComponentEvent) {
	}

	public void componentShown(ComponentEvent paramComponentEvent) {
        panel.startRefresh();
	}

	public void componentHidden(ComponentEvent paramComponentEvent) {
        panel.stopRefresh();
	}
}
