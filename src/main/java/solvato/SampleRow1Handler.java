/*
 * Selects sample row 1 for a deck and relights its row LEDs, so the slot dispatchers then fire
 * that deck's second-row slots.
 */
package solvato;

class SampleRow1Handler extends AbstractMidiAction {

    final DP2MixerController controller;

    SampleRow1Handler(DP2MixerController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void handle(MidiMessage2 message, int deck) {
        // Values at or below midiCenter leave the selection unchanged.
        if (message.getData2() > controller.midiCenter) {

            controller.rowSlotIndex.put(deck, 1);
            controller.refreshSampleRowLeds(deck);

        }

    }
}
