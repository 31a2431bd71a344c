package solvato;

class DeckSourceLoadHandler extends AbstractMidiAction {

        final RadiusMidiController controller;

        DeckSourceLoadHandler(RadiusMidiController controller) {
            this.controller = controller;
        }

        @Override
        public void handle(MidiEvent msg, int player) {
            // Sets the deck's nudge target to the cutoff slider and its toggle target to the cutoff button.
            // Other player numbers set nothing but still reach refreshEffectSelectLeds.
            if (player == 1) {
                controller.playerOneEffect = MixerPanel2.getInstance().getLeftPanel().getCutoffSlider();
                controller.playerOneEffectParams = MixerPanel2.getInstance().getLeftPanel().getCutoffButton();
            } else if (player == 2) {                
                controller.playerTwoEffect = MixerPanel2.getInstance().getRightPanel().getCutoffSlider();
                controller.playerTwoEffectParams = MixerPanel2.getInstance().getRightPanel().getCutoffButton();
            }
            controller.refreshEffectSelectLeds(player);
        }
    }
