/*
 * Sets one deck's effect slider from a MIDI value, choosing the slider by the deck's effect mode
 * as EffectSelectHandler stored it.
 */
package solvato;

class EffectControlHandler extends AbstractMidiAction {

        final MixerController mixer;

        EffectControlHandler(MixerController mixer) {
            this.mixer = mixer;
        }

        @Override
        public void handle(MidiEvent msg, int player) {
            // Player 1 uses the left panel; any other player number uses the right panel.
            MixerPanel panel = player == 1 ?
                    MixerPanel2.getInstance().getLeftPanel() : MixerPanel2.getInstance().getRightPanel();
            AbstractMixerSlider slider;
            // A player with no stored mode falls back to mode 0.
            int key = mixer.effectModes.containsKey(player) ? (Integer) mixer.effectModes.get(player) : 0;
            // Mode 1 uses the cutoff slider, mode 0 the flanger slider, and any other mode the resonance knob.
            switch (key) {
                case 1:
                    slider = panel.getCutoffSlider();
                    break;
                case 0:
                    slider = panel.getFlangerSlider();
                    break;
                default:
                    slider = panel.getResonanceKnob();
                    break;
            }
            slider.setScaledValue2(msg.getData2());
        }
    }
