package solvato;

import java.awt.Component;

class FocusTransferAction extends AbstractMidiAction {

    FocusTransferAction(NumarkDj2goMidiHandler midiControllerNumark) {
        this.handler = midiControllerNumark;
    }

    final NumarkDj2goMidiHandler handler;

    @Override
    public void perform(MidiEvent e, int deckIndex) {
        Component current = FocusOrderPolicy.getInstance().getCurrentComponent();
        // Above midiCenter moves forward; midiCenter and below move backward.
        if (e.getData2() > this.handler.midiCenter) {
            current.transferFocus();
        } else {
            current.transferFocusBackward();
        }
        // The component is read again after the transfer, so updateFocusLeds receives the new focus
        // owner.
        current = FocusOrderPolicy.getInstance().getCurrentComponent();
        this.handler.updateFocusLeds(current);
    }

}
