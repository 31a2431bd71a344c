/*
 * Values above the controller's center move keyboard focus forward and all others move it
 * backward; the controller then refreshes its focus display.
 */
package solvato;

import java.awt.Component;

/** Moves the focus forward or backward depending on the jogwheel direction. */
class FocusTransferAction2 extends AbstractMidiAction {

    final DeckController deck;

    FocusTransferAction2(DeckController controller) {
        deck = controller;
    }

    @Override
    public void handle(MidiMessage2 message, int channel) {
        FocusOrderPolicy policy = FocusOrderPolicy.getInstance();
        Component component = policy.getCurrentComponent();

        if (message.getData2() > deck.midiCenter) {
            component.transferFocus();

            // When a forward step lands on the archive tree, focus is passed on to the file
            // archive model.
            if (FocusOrderPolicy.getInstance().getCurrentComponent() instanceof FileArchiveTree){
                FileArchiveFrame.getInstance().getFilearchiveModel().requestFocus();
            } 
        } else {
            component.transferFocusBackward();
        }

        // Runs for both directions, after focus has moved.
        deck.refreshFocus();
    }
}
