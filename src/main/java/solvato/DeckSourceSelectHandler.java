package solvato;

class DeckSourceSelectHandler extends AbstractMidiAction {

        final RadiusMidiController controller;

        DeckSourceSelectHandler(RadiusMidiController controller) {
            this.controller = controller;
        }

        @Override
        public void handle(MidiEvent msg, int player) {
            // Sets the deck's nudge target to left sync and its toggle target to the flanger button. Other
            // player numbers set nothing but still reach releaseVinylJog.
            if (player == 1) {
                controller.playerOneEffect = MixerPanel2.getInstance().getLeftPanel().getLeftSync();
                controller.playerOneEffectParams = MixerPanel2.getInstance().getLeftPanel().getFlangerButton();
            } else if (player == 2) {
                controller.playerTwoEffect = MixerPanel2.getInstance().getRightPanel().getLeftSync();
                controller.playerTwoEffectParams = MixerPanel2.getInstance().getRightPanel().getFlangerButton();
            }
            controller.releaseVinylJog(player);
        }
    }
