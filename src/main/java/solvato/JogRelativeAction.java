/*
 * Releases the jog for the channel only while its jog mode is 1; in any other mode the message is
 * ignored unread.
 */
package solvato;

import com.solvato.midi.denon.hc4500.MidiPreferences_DenonHC4500;

class JogRelativeAction extends AbstractMidiAction {
    final DenonHC4500Controller controller;

    JogRelativeAction(DenonHC4500Controller controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(MidiMessage2 msg, int channel) {
        if (MidiPreferences_DenonHC4500.getInstance().getJogMode(channel) != 1) {
            return;
        }
        controller.releaseJog(channel);
    }
}
