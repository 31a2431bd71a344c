/*
 * Moves focus from the component FocusOrderPolicy reports as current, forward when data2 is above
 * midiCenter and backward otherwise, then selects the first row of the newly focused component.
 */
package solvato;

import java.awt.Component;

class FocusTraversalHandler extends ActionHandler {

    final MidiConsoleBinding mixer;

    FocusTraversalHandler(final MidiConsoleBinding mixer) {
        super();
        this.mixer = mixer;
    }

    @Override
    public void handle(final MidiEvent event, final int i) {
        final Component co = FocusOrderPolicy.getInstance().getCurrentComponent();
        // Strictly greater, so a value exactly at midiCenter moves focus backward.
        if (event.getData2() > mixer.midiCenter) {
            co.transferFocus();
        } else {
            co.transferFocusBackward();
        }
        // Selects the first row of the focused component after every move.
        mixer.selectFirstRowInFocusedComponent();
    }
}
