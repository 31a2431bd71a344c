/*
 * Forces the archive arrow button's selection to match the archive button.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ArchiveArrowItemListener implements ItemListener {
    final MainModeToolbar toolbar;

    ArchiveArrowItemListener(MainModeToolbar mainModeToolbar) {
        toolbar = mainModeToolbar;
    }

    public void itemStateChanged(ItemEvent e) {
        // This listener is registered on the arrow button itself, so any change to the arrow's
        // selection is overwritten with the archive button's state.
        toolbar.archiveArrowButton.setSelected(toolbar.archiveButton.isSelected());
    }
}
