/*
 * Refreshes a deck's lights from a control: values above the center update the channel's loop
 * lights, and all others refresh its pad lights.
 */
package solvato;

class LoadOrEjectAction extends AbstractMidiAction {

    final DeckController deck;

    LoadOrEjectAction(DeckController controller) {
        deck = controller;
    }

    @Override
    public void handle(MidiMessage2 message, int channel) {
        int velocity = message.getData2();

        if (velocity > deck.midiCenter) {
            deck.updateLoopLeds(channel);
        } else {
            deck.refreshPadLeds(channel);
        }
    }
}
