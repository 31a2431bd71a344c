/*
 * Opens the debug console on a shift+right-click on the archive arrow button, deferring the work
 * to the event queue through ShowDebugWindowTask.
 */
package solvato;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class ArchiveArrowMouseListener extends MouseAdapter {
    final MainModeToolbar toolbar;

    ArchiveArrowMouseListener(MainModeToolbar mainModeToolbar) {
        super();
        toolbar = mainModeToolbar;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // The modifiers must equal exactly the right button plus Shift; with Ctrl or Alt also held
        // the comparison fails and nothing happens.
        if (SwingUtilities.isRightMouseButton(e) &&
                e.getModifiers() == (InputEvent.BUTTON3_MASK | InputEvent.SHIFT_MASK)) {
            SwingUtilities.invokeLater(new ShowDebugWindowTask(this));
        }
    }
}
