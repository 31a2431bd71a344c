package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemSelectionListener implements ItemListener {
    final StyledComboBoxUI owner;
    ItemSelectionListener(StyledComboBoxUI styledComboBoxUI) {
        owner=styledComboBoxUI;

    }

    public void itemStateChanged(ItemEvent itemEvent) {

        // Only SELECTED events update the text, and the item must be a WidgetPanel.
        if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
            owner.setSelectedText((WidgetPanel)itemEvent.getItem());
        }

    }


}
