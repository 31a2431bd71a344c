/*
 * Handles the fourth cue pad, which works on stored slot 3: with shift held it clears the slot
 * through loadLoopRange, otherwise a press (data2 at or above midiCenter) saves or restores it.
 */
package solvato;

/**
 * Handle cue point 4 behaviour
 *
 */ 
class CuePointHandler extends AbstractMidiAction {

    final DenonSc2000Controller controller;

    /**
     * Creates a new instance of CuePointHandler
     */
    CuePointHandler(DenonSc2000Controller controller) {
        this.controller = controller;
    }

    /**
     * Handler callback.
     */
    @Override
    public void handle(MidiMessage2 m, int deckIndex) {
        if (controller.isShiftHeld(deckIndex)) {
            controller.loadLoopRange(deckIndex, 3);
        } else {
            if (m.getData2() >= controller.midiCenter) {
                controller.applyCueSave(deckIndex, 3);
            }
        }
    }
}
