/*
 * Reacts to the auto-mode checkbox of a TalkOverPanel: it stores the checkbox state in the
 * preferences and shows or hides the threshold and release sliders to match.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TalkOverAutoModeListener implements ItemListener
{
    final TalkOverPanel panel;

    TalkOverAutoModeListener(TalkOverPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent e)
    {
        panel.preferences.setTOVAutoMode(panel.autoModeCheckBox.isSelected());
        panel.setAutoControlsVisible(panel.autoModeCheckBox.isSelected());
    }
}
