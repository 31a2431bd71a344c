package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import model.PlayerNative;

class ReverseDeckOneListener implements ActionListener{

    final UserPanel owner;
	final SelectionColorButton button;

	ReverseDeckOneListener(UserPanel o,SelectionColorButton b){
		owner = o;
		button = b;
	}
	

	public void actionPerformed(ActionEvent e) {
		
		// Sends the negation of the button's current selected state, always for deck 1.
		PlayerNative.SetReverse(1,!button.isSelected());	

	}

}
