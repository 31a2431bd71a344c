/*
 * Lights a controller light when the play button mode changes: mode 1 lights leftShiftHeld, modes
 * 2 and 3 light rightShiftHeld, and other values light nothing; no light is ever switched off
 * here.
 */
package solvato;

/**
 * This listener switches controller lights when the button mode changes.
 */
class ButtonModeListener2 implements ValueListener {

  final NumarkV7Controller controller;

  ButtonModeListener2(NumarkV7Controller numarkV7Controller) {
    this.controller = numarkV7Controller;
  }

  public void apply(int newValue) {
	  System.out.println("buttonMode = "+newValue);
    if (newValue == 1) {
      controller.setLight(controller.leftShiftHeld, true);
    } else if (newValue == 2) {
      controller.setLight(controller.rightShiftHeld, true);
    } else if (newValue == 3) {
      controller.setLight(controller.rightShiftHeld, true);
    }
  }


}
