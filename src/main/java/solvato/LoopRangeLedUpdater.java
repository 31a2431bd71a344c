/*
 * Adds nothing beyond the constructor; all behaviour comes from AltClickLedAction with the given
 * surface.
 */
package solvato;

/**
 * Loop range decrease of the console: clicks the deck's decrease button on the event thread,
 * which also updates the range LEDs, as the default decrease action does.
 */
class LoopRangeLedUpdater extends AltClickLedAction {
	LoopRangeLedUpdater(ConsoleSurface surface) {
		super(surface);
	}
}
