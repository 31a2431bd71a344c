/*
 * Item listener that shows the custom format field only while the custom track format is the
 * event's item. It also marks the owner as changed.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CustomFormatListener implements ItemListener {

    final PreferencesPanel owner;

    CustomFormatListener(PreferencesPanel owner) {
        this.owner = owner;
    }

    public void itemStateChanged(ItemEvent itemEvent) {
        // The items are compared by identity, so only that exact TRACKFORMAT_CUSTOM instance
        // counts.
        if (itemEvent.getItem() == TrackDisplayFormat.TRACKFORMAT_CUSTOM) {
            owner.customFormatField.setVisible(true);
        } else {
            owner.customFormatField.setVisible(false);
        }
        // On the first change, dirty and restartRequired are set together; later changes leave
        // both flags as they are.
        if (!owner.dirty) {
            owner.dirty = true;
            owner.restartRequired = true;
        }
    }
    
}
