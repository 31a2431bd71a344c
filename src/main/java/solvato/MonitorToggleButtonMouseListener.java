/*
 * Gives the monitor button a momentary mode on the right mouse button: pressing selects it and
 * releasing deselects it. Events from other buttons are ignored here.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class MonitorToggleButtonMouseListener extends MouseAdapter {
	final MonitorToggleButton button;
	
	MonitorToggleButtonMouseListener(MonitorToggleButton button) {
		super();
		this.button = button;
	}

	@Override
	public void mouseReleased(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e))
            button.setSelected(false);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e))
            button.setSelected(true);
    }
}
