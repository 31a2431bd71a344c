package solvato;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class RightClickMenuListener extends MouseAdapter {
	final MainModeToolbar owner;
	RightClickMenuListener(MainModeToolbar owner) {
		this.owner = owner;
	}
	@Override
	public void mouseClicked(MouseEvent e) {
		if (SwingUtilities.isRightMouseButton(e)) {
			// The debug console opens only on a right click whose modifier mask is exactly Shift
			// and button 3. The click point is stored first.
			if (e.getModifiers() == (InputEvent.SHIFT_MASK | InputEvent.BUTTON3_MASK)) {
				owner.origin = e.getPoint();
				DebugConsole.getInstance().setVisible(true);
			}
		}
	}
}
