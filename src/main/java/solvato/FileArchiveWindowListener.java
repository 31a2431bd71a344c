package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/*
 * Docks the file archive back into the main panel when its window is closed
 */
class FileArchiveWindowListener extends WindowAdapter {

    // Keep reference for implementing switch mode for undocking
    final MainPanel owner;

    // Keep owner for dock and undock capabilities
    FileArchiveWindowListener(MainPanel mainPanel) {
        owner = mainPanel;
    }

    @Override
    public void windowClosing(WindowEvent windowEvent) {
        // dock again
        owner.setFileArchiveUndocked(false);
    }
}
