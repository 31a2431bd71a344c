package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeckTwoActionListener implements ActionListener {

        private final SampleSlotPanel owner;

        DeckTwoActionListener( SampleSlotPanel owner ){
            this.owner = owner;
        }

        public void actionPerformed(ActionEvent e) {
			// Only cancels the panel; DeckResetAction2 does the same.
			owner.cancel();
	}
    }
