/*
 * Makes the right mouse button momentary on a FlangerButton: pressing selects it and releasing
 * deselects it, so the flanger runs only while the button is held. Other mouse buttons are ignored
 * here.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class FlangerRightClickListener extends MouseAdapter {

    final FlangerButton button;

    FlangerRightClickListener(FlangerButton button) {
        this.button = button;
    }

    @Override
    public void mouseReleased(MouseEvent mouseEvent) {
        if (SwingUtilities.isRightMouseButton(mouseEvent)) {
            this.button.setSelected(false);
        }
    }

    @Override
    public void mousePressed(MouseEvent mouseEvent) {
        if (SwingUtilities.isRightMouseButton(mouseEvent)) {
            this.button.setSelected(true);
        }
    }
}
