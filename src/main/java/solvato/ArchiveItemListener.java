/*
 * Keeps the arrow button's selection in step with the archive button, and switches the toolbar to
 * file archive mode whenever the archive button becomes selected.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ArchiveItemListener implements ItemListener {
    final MainModeToolbar toolbar;

    ArchiveItemListener(MainModeToolbar mainModeToolbar) {
        toolbar = mainModeToolbar;
    }

    public void itemStateChanged(ItemEvent e) {
        toolbar.archiveArrowButton.setSelectedNotifying(toolbar.archiveButton.isSelected(), true);
        // On deselection only the arrow is synced; no mode change is made here.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            toolbar.setMainMode(MainMode.MAINMODE_FILEARCHIVE);
        }
    }
}
