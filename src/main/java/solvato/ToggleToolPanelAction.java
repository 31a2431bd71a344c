/*
 * When the value reaches owner.midiMax, queues ToggleToolPanelTask on the Swing event thread to
 * toggle the current player's loop-in control.
 */
package solvato;

import javax.swing.SwingUtilities;

class ToggleToolPanelAction extends AbstractMidiAction {

    final EksXp10Receiver owner;

    ToggleToolPanelAction(EksXp10Receiver midiReceiver) {
        owner = midiReceiver;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        if (msg.getData2() >= owner.midiMax) {
            SwingUtilities.invokeLater(new ToggleToolPanelTask(this));
        }
    }
}
