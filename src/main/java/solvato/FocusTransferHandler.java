/*
 * Moves keyboard focus from the focus policy's current component on a knob message: data2 below
 * midiCenter steps forward, anything else steps back.
 */
package solvato;

import java.awt.Component;

class FocusTransferHandler extends AbstractMidiAction {
    final HerculesConsoleReceiver console;

    FocusTransferHandler(HerculesConsoleReceiver d) {
        this.console = d;
    }

    @Override
    public void handle(MidiMessage2 msg, int deck) {

        FocusOrderPolicy policy = FocusOrderPolicy.getInstance();
        Component focused = policy.getCurrentComponent();
        int data2 = msg.getData2();

        // The center value 64 itself steps backward.
        if (data2 < console.midiCenter) {
            focused.transferFocus();
        } else {
            focused.transferFocusBackward();
        }
    }
}
