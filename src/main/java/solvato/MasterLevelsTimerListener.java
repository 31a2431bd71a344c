/*
 * On each timer tick, on the Swing event thread, fetches the current master levels and hands them
 * to the panel, where a null result clears both bars.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.IntBuffer;

class MasterLevelsTimerListener implements ActionListener {
	final MasterLevelsPanel panel;
	
	MasterLevelsTimerListener(MasterLevelsPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent actionEvent) {
        IntBuffer levels = FeatureFlags.getMasterLevels();
        panel.setLevels(levels);
    }
}
