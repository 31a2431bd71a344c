package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Mirrors a check box's selection state on the LEDs of both decks.
*/
class CueLedItemListener implements ItemListener {
	
	final RadiusMidiController controller;

	CueLedItemListener(RadiusMidiController controller){
		this.controller = controller;
	}

	public void itemStateChanged(ItemEvent e) {
		// Both decks get the same state: lit on SELECTED, off on DESELECTED.
		controller.sendMessage(RadiusMidiController.player1Note24, e.getStateChange() == ItemEvent.SELECTED);
		controller.sendMessage(RadiusMidiController.player2Note24, e.getStateChange() == ItemEvent.SELECTED);
	}

}
