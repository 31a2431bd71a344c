/*
 * Turns reverse playback of deck 1 on or off to match the toggle button whenever the button fires.
 */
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
		
		// The toggle lit plays deck 1 backwards.
		PlayerNative.SetReverse(1,button.isSelected());	

	}

}
