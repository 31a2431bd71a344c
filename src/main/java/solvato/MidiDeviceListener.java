/*
 * Action listener for the device button of the MIDI page. Each click calls showMainPanel, which
 * builds the device page on first use and makes it the page content.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

   //main Button is selected (not mapping or configuration)
    class MidiDeviceListener implements ActionListener{
           final MidiOptionsPanel panel;
        MidiDeviceListener(MidiOptionsPanel panel) {
            this.panel = panel;
        }
        @Override
        public void actionPerformed(ActionEvent evt) {
            panel.showMainPanel();
            
            
            
            
        }
        
        
     
        
    }
