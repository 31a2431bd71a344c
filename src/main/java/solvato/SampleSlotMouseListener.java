package solvato;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Drives a slot button's selection from the mouse, since the button keeps no other mouse listener;
 * selection changes in turn start and stop playback through SampleSlotItemListener. A right press
 * opens the sample popup for the slot at the click's screen point, a left press brightens a filled
 * slot and selects or toggles it, and hovering brightens unselected filled slots. Entries are
 * looked up by the button's absolute slotIndex, and -1 skips every handler except mouseExited.
 */
class SampleSlotMouseListener extends MouseAdapter {
    final SampleSlotButton slotButton;

    SampleSlotMouseListener(SampleSlotButton sampleSlotButton) {
        this.slotButton = sampleSlotButton;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (slotButton.slotIndex != -1) {
            SampleBank sb = slotButton.panel.host.getSampleBank();
            SampleEntry sEntry = (SampleEntry) sb.getSamples().get(slotButton.slotIndex);
            if (sEntry != null) {
                // Direct-play slots act while held: a press selects and a release deselects, so
                // playing and stopping follow the button.
                if (sEntry.isDirectPlay()) {
                    slotButton.setSelected(false);
                }
            }
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
            if (slotButton.slotIndex != -1) {
                // right click for more options
                Point p = e.getPoint();
                // Converted to screen coordinates because the popup is placed on the screen.
                SwingUtilities.convertPointToScreen(p, slotButton);
                slotButton.panel.showSamplePopup(p, true, slotButton.slotIndex);
            }
        } else {
            if (slotButton.slotIndex != -1) {
                SampleBank sb = slotButton.panel.host.getSampleBank();
                SampleEntry sEntry = (SampleEntry) sb.getSamples().get(slotButton.slotIndex);
                if (sEntry != null) {
                    if (sEntry.getSampleFile() != null) {
                        slotButton.setForeground(slotButton.getPressedForeground());
                    }
                    if (sEntry.isDirectPlay()) {
                        slotButton.setSelected(true);
                    } else {
                        // Other slots latch: the first press plays, the next one stops.
                        slotButton.toggleSelection();
                    }
                }
            }
        }
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        if (!slotButton.isSelected() && slotButton.slotIndex != -1) {
            SampleBank sb = slotButton.panel.host.getSampleBank();
            SampleEntry sEntry = (SampleEntry) sb.getSamples().get(slotButton.slotIndex);
            if (sEntry.getSampleFile() != null) {
                slotButton.setForeground(slotButton.getHoverForeground());
            }
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        if (!slotButton.isSelected()) {
            slotButton.setForeground(slotButton.getDefaultForeground());
        }
    }
}
