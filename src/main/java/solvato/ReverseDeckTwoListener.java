/*
 * Turns reverse playback of deck 2 on or off to match the toggle button whenever the button fires.
 */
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
		
		// The toggle lit plays deck 2 backwards.
		PlayerNative.SetReverse(2,button.isSelected());	
	}

}
