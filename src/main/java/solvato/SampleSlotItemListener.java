package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Plays or stops a slot when its button's selection changes: selecting brightens the text if the
 * bank entry has a sample file and asks the host to play the slot, while deselecting restores the
 * default colour and stops it. The slot is the page-relative index from getSlotIndex, and the
 * layer is 1 while selected and 2 otherwise.
 */
class SampleSlotItemListener implements ItemListener {
    private final SamplePlayerWidget panel;
    final SampleSlotButton slotButton;

    SampleSlotItemListener(SampleSlotButton sampleSlotButton, SamplePlayerWidget instance) {
        this.slotButton = sampleSlotButton;
        this.panel = instance;
    }

    public void itemStateChanged(ItemEvent e) {
        SampleEntry sEntry;
        int buttonIndex = slotButton.panel.getSlotIndex(slotButton);
        if (e.getStateChange() == ItemEvent.SELECTED) { // button pressed
            sEntry = (SampleEntry) slotButton.panel.host.getSampleBank().getSamples().get(buttonIndex);
            if (sEntry.getSampleFile() != null) {
                slotButton.setForeground(slotButton.getPressedForeground());
            }
            slotButton.panel.host.playSlot(buttonIndex);

        } else {
            slotButton.setForeground(slotButton.getDefaultForeground());
            slotButton.panel.host.stopSlot(buttonIndex);
        }
        if (slotButton.isSelected()) {
            slotButton.setLayer(1);
        } else {
            slotButton.setLayer(2);
        }
    }
}
