/*
 * On any item state change it reads the controller's LED checkbox and sets both the left and right
 * LEDs to its selected state, whichever item fired.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemToggleListener implements ItemListener {

	DenonSc2000Controller controller;
	
	ItemToggleListener(DenonSc2000Controller controller) {
		this.controller = controller;
	}
	
	public void itemStateChanged(ItemEvent evt) {
		controller.setLed(controller.leftLed, controller.ledCheckBox.isSelected());
		controller.setLed(controller.rightLed, controller.ledCheckBox.isSelected());
	}
}
