/*
 * Item listener for the lock toggle that stores in SystemPreferences whether drag and drop in the
 * file archive tree is disabled; selected means disabled.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DragDropToggleListener implements ItemListener {

    final FileArchivePanel2 panel;

    DragDropToggleListener( FileArchivePanel2 panel ) {
        this.panel = panel;
    }

    public void itemStateChanged( ItemEvent ie ) {
        SystemPreferences.getInstance().fa_setDisableDnDInFATree( ie.getStateChange() == ItemEvent.SELECTED );
    }
}
