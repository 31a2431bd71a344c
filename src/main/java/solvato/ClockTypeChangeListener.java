/*
 * Previews a clock style: each change of the settings panel's style chooser applies the chosen
 * style to the clock panel at once, before OK or Cancel.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ClockTypeChangeListener implements ItemListener {
    final ClockSettingsPanel dialog;

    ClockTypeChangeListener(ClockSettingsPanel dialog) {
        super();
        this.dialog = dialog;
    }

    /**
     * Both the deselect and select events of one change reach this method, and each applies the
     * current selection.
     */
    public void itemStateChanged(ItemEvent event) {
        ClockStyle selectedType = (ClockStyle) dialog.clockTypeCombo.getSelectedItem();

        //preview
        dialog.clock.clockPanel.setClockStyle(selectedType);
    }
}
