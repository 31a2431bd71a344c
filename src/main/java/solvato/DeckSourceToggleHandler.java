/*
 * Flips the selected state of the control that DeckSourceLoadHandler or DeckSourceSelectHandler
 * last chose for the deck. It acts on every message whatever its value, and only for players 1 and
 * 2.
 */
package solvato;

class DeckSourceToggleHandler extends AbstractMidiAction {

        final RadiusMidiController controller;

        DeckSourceToggleHandler(RadiusMidiController controller) {
            this.controller = controller;
        }

        @Override
        public void handle(MidiEvent msg, int player) {
            AbstractMixerSlider sl = null;
            if (player == 1) {
                controller.playerOneEffectParams.setSelected(!controller.playerOneEffectParams.isSelected());
            } else if (player == 2) {
                controller.playerTwoEffectParams.setSelected(!controller.playerTwoEffectParams.isSelected());
            }
        }
    }
