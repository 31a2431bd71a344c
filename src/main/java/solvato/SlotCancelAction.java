/*
 * An Action that calls cancel on the SampleSlotPanel it was built with.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SlotCancelAction extends AbstractAction {

        private final SampleSlotPanel owner;

        SlotCancelAction(SampleSlotPanel owner){
            this.owner = owner;
        }

        public void actionPerformed(ActionEvent e) {
			// Only cancels the panel; SlotCancelListener does the same.
			owner.cancel();
		}

	}
