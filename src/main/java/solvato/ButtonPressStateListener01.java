/*
 * On each change event, copies the pressed state of pressButton1's model into the controller's
 * buttonPressed1 toggle, so the toggle follows both press and release.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ButtonPressStateListener01 implements ChangeListener {
	final MidiControllerBase controller;

	ButtonPressStateListener01(final MidiControllerBase inController) {
		controller = inController;
	}

	public void stateChanged(final ChangeEvent event) {
		controller.setToggle(controller.buttonPressed1, controller.pressButton1.getModel().isPressed());
	}
}
