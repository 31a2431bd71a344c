/*
 * Item listener on the device combo box. Only SELECTED events act, so the DESELECTED event that
 * comes with every change is ignored. The MANUAL entry reveals the manual chooser; any other entry
 * hides it and shows that device's settings panel through showMappingPanel.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

    //shows the manual selection or the mapping panel of the selected device
    class MidiSelectionListener implements ItemListener {
           final MidiOptionsPanel panel;
        MidiSelectionListener(MidiOptionsPanel panel) {
            this.panel = panel;
        }

        @Override
        public void itemStateChanged(ItemEvent ie) {
            if (ie.getStateChange() == ItemEvent.SELECTED) {
                MidiDevice2 device = (MidiDevice2) ie.getItem();
                if (device == MidiDevice2.MANUAL) 
                {
                    panel.setManualVisible(true);
                } else {
                    panel.setManualVisible(false);
                    panel.showMappingPanel(device);
                }
               
                
            }

        }
    }
