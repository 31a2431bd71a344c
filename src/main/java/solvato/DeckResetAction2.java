package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DeckResetAction2 extends AbstractAction {

        private final SampleSlotPanel owner;

        DeckResetAction2(SampleSlotPanel owner){
            this.owner = owner;
        }

        public void actionPerformed(ActionEvent e) {
			// Only cancels the panel; DeckTwoActionListener does the same.
			owner.cancel();
		}

	}
