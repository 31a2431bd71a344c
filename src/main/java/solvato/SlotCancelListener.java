/*
 * The ActionListener form of the slot cancel: each event calls cancel on the SampleSlotPanel it
 * holds.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SlotCancelListener implements ActionListener {

        private final SampleSlotPanel owner;

        SlotCancelListener( SampleSlotPanel owner ){
            this.owner = owner;
        }

        public void actionPerformed(ActionEvent e) {
			// Only cancels the panel; SlotCancelAction does the same.
			owner.cancel();
	}
    }
