/*
 * On each change event, copies the pressed state of pressButton2's model into the controller's
 * buttonPressed2 toggle, so the toggle follows both press and release.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ButtonPressStateListener02 implements ChangeListener {
	final MidiControllerBase controller;

	ButtonPressStateListener02(final MidiControllerBase inController) {
		controller = inController;
	}

	public void stateChanged(final ChangeEvent event) {
		controller.setToggle(controller.buttonPressed2, controller.pressButton2.getModel().isPressed());
	}
}
