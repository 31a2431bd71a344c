/*
 * When a loop-range message reaches midiMax, queues a beat-jump task for the given deck on the
 * Swing event thread.
 */
package solvato;

import javax.swing.SwingUtilities;

class LoopRangeHandler extends AbstractMidiAction {

    final DP2MixerController controller;

    LoopRangeHandler(DP2MixerController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void handle(MidiMessage2 message, int deck) {
        if (message.getData2() >= controller.midiMax) {
            // invokeLater returns at once, and the task runs later on the event thread.
            SwingUtilities.invokeLater(new DeckBeatJumpTask(this, deck));
        }
    }
}
