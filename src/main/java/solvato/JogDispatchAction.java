/*
 * Dispatches jog messages by the channel's jog mode from the HC4500 preferences. Mode 2 is
 * ignored, mode 1 always scratches, and mode 0 chooses between the delta and absolute handlers;
 * any other value does nothing.
 */
package solvato;

import com.solvato.midi.denon.hc4500.MidiPreferences_DenonHC4500;

class JogDispatchAction extends AbstractMidiAction {
    final DenonHC4500Controller controller;

    JogDispatchAction(DenonHC4500Controller controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(MidiMessage2 msg, int channel) {
        int jogMode = MidiPreferences_DenonHC4500.getInstance().getJogMode(channel);
        if (jogMode == 2) {
            return;
        }
        SoundPlayer deck = controller.getDeck(channel);
        PlayButton2 pb = null;
        if (deck != null) {
            pb = deck.getPlayButton();
        }
        if (jogMode == 1) {
            controller.onJogWheelScratch(channel, msg);
        } else if (jogMode == 0) {
            // Delta is used when a button exists with a mode other than 1; absolute is used when
            // the deck or button is missing or the mode is 1.
            if (pb != null && pb.getButtonMode() != 1) {
                controller.onJogWheelDelta(channel, msg);
            } else {
                controller.onJogWheelAbsolute(channel, msg);
            }
        }
    }
}
