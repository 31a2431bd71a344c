/*
 * Keeps a ProOnlyComboBox on allowed entries: a disallowed selection is reverted to the last
 * allowed index, and each allowed selection is recorded.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ProOnlySelectionListener implements ItemListener
{
    final ProOnlyComboBox combo;

    ProOnlySelectionListener(ProOnlyComboBox proOnlyComboBox)
    {
        this.combo = proOnlyComboBox;
    }

    @Override
    public void itemStateChanged(ItemEvent e)
    {
        int newIndex = combo.getSelectedIndex();
        // With allowed {0, 2} and lastValidIndex 0, choosing 1 restores 0. The restoring
        // setSelectedIndex raises another event, which finds 0 allowed and records it again.
        if (!combo.isAllowed(newIndex))
        {
            // Nicht erlaubt, d.h. wieder auf alten, guten Wert zurück
            if (combo.isAllowed(combo.lastValidIndex))
            {
                combo.setSelectedIndex(combo.lastValidIndex);
            }
        }
        else
        {
            // Erlaubt, neuen Index merken
            combo.lastValidIndex = newIndex;
        }
    }
}
