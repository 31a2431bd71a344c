/*
 * An ActionListener that calls saveSettings on its SampleSlotPanel for every event.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SlotOkListener implements ActionListener {
        private final SampleSlotPanel owner;

        SlotOkListener( SampleSlotPanel owner ){
            this.owner = owner;
        }

        public void actionPerformed(ActionEvent e) {
			owner.saveSettings();	
	}

    }
