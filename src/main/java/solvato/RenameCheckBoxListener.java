/*
 * Keeps the saved rename-from-tags preference and the visibility of the dialog's file name fields
 * in step with the dialog's checkbox.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class RenameCheckBoxListener
        implements ItemListener {

    final TrackEditDialog dialog;

    RenameCheckBoxListener(TrackEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void itemStateChanged(ItemEvent itemevent) {
        // Reads the checkbox's current state rather than the event's, so both calls see the same
        // value.
        SystemPreferences.getInstance().fa_setRenameFilesToArtistMinusTitle(dialog.filenameFromTagsCheckBox.isSelected());
        dialog.setFileNameFieldsVisible(dialog.filenameFromTagsCheckBox.isSelected());
    }

}
