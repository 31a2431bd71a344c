/*
 * Handles clicks on the toolbar's archive button. When that button ends up selected and the file
 * archive sits in its own undocked frame, the frame is raised to the front.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArchiveActionListener implements ActionListener {
    final MainModeToolbar toolbar;

    ArchiveActionListener(MainModeToolbar mainModeToolbar) {
        toolbar = mainModeToolbar;
    }

    public void actionPerformed(ActionEvent actionevent) {
        // Action events fire on every click, so clicking an already selected archive button still
        // raises the frame; a docked archive or a null frame is left alone.
        if (toolbar.archiveButton.isSelected() && 
                !MainWindow.getInstance().getContentPanel().isFileArchiveDocked() && 
                MainWindow.getInstance().getContentPanel().getFileArchiveFrame() != null) {
            MainWindow.getInstance().getContentPanel().getFileArchiveFrame().toFront();
        }
    }
}
