/*
 * When the value reaches owner.midiMax, queues ResetDeckTask on the Swing event thread; lower
 * values do nothing.
 */
package solvato;

import javax.swing.SwingUtilities;

class ResetDeckAction3 extends AbstractMidiAction {

    final EksXp10Receiver owner;

    ResetDeckAction3(EksXp10Receiver midiReceiver) {
        owner = midiReceiver;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        if (msg.getData2() >= owner.midiMax) {
            SwingUtilities.invokeLater(new ResetDeckTask(this));
        }
    }
}
