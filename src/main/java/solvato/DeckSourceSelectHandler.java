package solvato;

class DeckSourceSelectHandler extends AbstractMidiAction {

        final RadiusMidiController controller;

        DeckSourceSelectHandler(RadiusMidiController controller) {
            this.controller = controller;
        }

        @Override
        public void handle(MidiEvent msg, int player) {
            // Sets the deck's nudge target to the resonance knob and its toggle target to the flanger button. Other
            // player numbers set nothing but still reach refreshEffectSelectLeds.
            if (player == 1) {
                controller.playerOneEffect = MixerPanel2.getInstance().getLeftPanel().getResonanceKnob();
                controller.playerOneEffectParams = MixerPanel2.getInstance().getLeftPanel().getFlangerButton();
            } else if (player == 2) {
                controller.playerTwoEffect = MixerPanel2.getInstance().getRightPanel().getResonanceKnob();
                controller.playerTwoEffectParams = MixerPanel2.getInstance().getRightPanel().getFlangerButton();
            }
            controller.refreshEffectSelectLeds(player);
        }
    }
