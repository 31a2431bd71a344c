/*
 * Selects sample row 0 for a deck and relights that deck's row LEDs.
 */
package solvato;

class SampleRow0Handler extends AbstractMidiAction {

    final DP2MixerController controller;

    SampleRow0Handler(DP2MixerController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void handle(MidiMessage2 message, int row) {
        // The int named row is used as the deck key of rowSlotIndex; values at or below midiCenter
        // are ignored.
        if (message.getData2() > controller.midiCenter) {

            controller.rowSlotIndex.put(row, 0);
            controller.refreshSampleRowLeds(row);

        }

    }
}
