/*
 * Drives SmallToggleButton from the mouse. Any press lifts it and notifies. A left release from up
 * brings it down only once the left press count reaches 2, and a release of any other button
 * forces it down and clears the count.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class SmallToggleButtonMouseListener extends MouseAdapter {
	final SmallToggleButton button;
	
	SmallToggleButtonMouseListener(SmallToggleButton button) {
		super();
		this.button = button;
	}

	@Override
	public void mouseReleased(MouseEvent e) {
            if (SwingUtilities.isLeftMouseButton(e)) {
                // After a down release the count is 0. The next click takes it to 1 and the button
                // stays up; the click after that reaches 2 and goes down.
                if (button.state == SmallToggleButton.STATE_UP && button.pressCount >= 2) {
                    // toggle to down and reset the press count
                    button.state = SmallToggleButton.STATE_DOWN;
                    button.pressCount = 0;
                    button.onStateChanged();
                } else if (button.state == SmallToggleButton.STATE_DOWN) {
                    button.state = SmallToggleButton.STATE_UP;
                    button.onStateChanged();
                }
            } else {
                button.state = SmallToggleButton.STATE_DOWN;
                button.pressCount = 0;
                button.onStateChanged();
            }

            button.repaint();

        }

        @Override
        public void mousePressed(MouseEvent e) {
            button.state = SmallToggleButton.STATE_UP;
            if (SwingUtilities.isLeftMouseButton(e)) {
                button.pressCount++;
            }
            button.onStateChanged();
            button.repaint();
        }
}
