package solvato;

/**
 * Handle shift press
 */ 
class ShiftHandler extends AbstractMidiAction {

    final DenonSc2000Controller controller;

    /**
     * Creates a new instance of ShiftHandler
     */
    ShiftHandler(DenonSc2000Controller controller) {
        this.controller = controller;
    }

    /**
     * Handler callback.
     */
    @Override
    public void handle(MidiMessage2 m, int deckIndex) {
        // A release stores false, so shift applies only while the button is held.
        boolean on = m.getData2() >= controller.midiCenter;
        // set shift state
        controller.shiftStates.put(deckIndex, on);
    }

}
