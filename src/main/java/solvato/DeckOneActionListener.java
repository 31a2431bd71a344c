package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeckOneActionListener implements ActionListener {
        private final SampleSlotPanel owner;

        DeckOneActionListener( SampleSlotPanel owner ){
            this.owner = owner;
        }

        public void actionPerformed(ActionEvent e) {
			// Only saves the panel's settings; nothing here depends on a deck.
			owner.saveSettings();	
	}

    }
