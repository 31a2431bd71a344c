/*
 * Declares no members: every call is handled by StoreCueAction, built with the same owner.
 */
package solvato;

/**
 * The cutoff focus action of the Denon mixer mapping: StoreCueAction, which makes the deck's
 * cutoff slider and switch the controller's effect controls and sends its effect LEDs.
 */
class FocusCutoffAction extends StoreCueAction {

  FocusCutoffAction(DenonMixerController owner) {
    super(owner);
  }
}
