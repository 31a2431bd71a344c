package solvato;

class DeckSourceLoadHandler extends AbstractMidiAction {

        final RadiusMidiController controller;

        DeckSourceLoadHandler(RadiusMidiController controller) {
            this.controller = controller;
        }

        @Override
        public void handle(MidiEvent msg, int player) {
            // Sets the deck's nudge target to right cue and its toggle target to the cutoff button.
            // Other player numbers set nothing but still reach releaseVinylJog.
            if (player == 1) {
                controller.playerOneEffect = MixerPanel2.getInstance().getLeftPanel().getRightCue();
                controller.playerOneEffectParams = MixerPanel2.getInstance().getLeftPanel().getCutoffButton();
            } else if (player == 2) {                
                controller.playerTwoEffect = MixerPanel2.getInstance().getRightPanel().getRightCue();
                controller.playerTwoEffectParams = MixerPanel2.getInstance().getRightPanel().getCutoffButton();
            }
            controller.releaseVinylJog(player);
        }
    }
