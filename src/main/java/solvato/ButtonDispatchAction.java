/*
 * Routes a jog message for a channel to one of the controller's handlers: absolute, scratch,
 * coarse or delta. The choice depends on vinyl mode, the shared scratch mode, the channel's jog
 * mode, the pending vinyl flag and the mode of the deck's play button.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

class ButtonDispatchAction extends AbstractMidiAction {
    final DenonHC4500Controller controller;

    ButtonDispatchAction(DenonHC4500Controller controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(MidiMessage2 msg, int channel) {
        SoundPlayer deck = controller.getDeck(channel);
        // pb stays null when the channel has no deck, which sends every vinyl-mode check that
        // needs a button to the scratch handler.
        PlayButton2 pb = null;
        if (deck != null) {
            pb = deck.getPlayButton();
        }
        if (SystemPreferences.getInstance().isVinylMode()) {
            if (MidiControllerBase.isScratchMode()) {
                // Absolute handling needs no pending vinyl jog and a play button whose mode is
                // neither 0 nor 2. Everything else goes to onJogWheelScratch.
                if (!controller.jogVinylPending.get(channel) && pb != null && pb.getButtonMode() != 2 && pb.getButtonMode() != 0) {
                    controller.onJogWheelAbsolute(channel, msg);
                } else {
                    controller.onJogWheelScratch(channel, msg);
                }
            } else {
                int jogMode = DenonHC4500Controller.jogModes.get(channel);
                // Only jog modes 0, 1 and 2 are handled; any other value calls no handler.
                if (jogMode == 1) {
                    controller.onJogWheelCoarse(channel, msg);
                } else if (jogMode == 2) {
                    controller.onJogWheelScratch(channel, msg);
                } else if (jogMode == 0) {
                    if (pb != null && pb.getButtonMode() != 2 && pb.getButtonMode() != 0) {
                        controller.onJogWheelAbsolute(channel, msg);
                    } else {
                        controller.onJogWheelScratch(channel, msg);
                    }
                }
            }
        } else {
            // && binds tighter than ||, so the delta handler runs when the deck is inactive, when
            // a loop is active, or when scratch mode and pending vinyl are both set. A null deck
            // goes to the absolute handler.
            if (deck != null && (!deck.isActive()
                    || deck.getModel().isLoopActive()
                    || MidiControllerBase.isScratchMode()
                    && controller.jogVinylPending.get(channel))) {
                controller.onJogWheelDelta(channel, msg);
            } else {
                controller.onJogWheelAbsolute(channel, msg);
            }
        }
    }
}
