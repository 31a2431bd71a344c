/*
 * Action listener for the mapping button. The first click builds the mapping table page, later
 * clicks reuse it, and each click makes it the page content.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

   //userinterface panel of the mapping table
    class MidiMappingListener implements ActionListener {
        final MidiOptionsPanel panel;
     
        MidiMappingListener(MidiOptionsPanel panel) {
            this.panel = panel;
        }

        @Override
        public void actionPerformed(ActionEvent evt) {
          panel.buildTablePanel();
          panel.setHeader(panel.tablePanel);
         
          
        }
    }
