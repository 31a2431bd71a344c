package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import model.PlayerNative;

class ReverseDeckTwoListener implements ActionListener{

	final UserPanel owner;
	final SelectionColorButton button;
	
	ReverseDeckTwoListener(UserPanel o,SelectionColorButton b){
		owner = o;
		button = b;
	}
	

        @Override
	public void actionPerformed(ActionEvent e) {
		
		// Sends the negation of the button's current selected state, always for deck 2.
		PlayerNative.SetReverse(2,!button.isSelected());	
	}

}
