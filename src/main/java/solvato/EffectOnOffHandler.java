package solvato;

class EffectOnOffHandler extends AbstractMidiAction {

        final MixerController mixer;

        EffectOnOffHandler(MixerController mixer) {
            this.mixer = mixer;
        }

        @Override
        public void handle(MidiEvent msg, int player) {
            // Toggles only on a value at midiMax, so the release message does not undo the press.
            if (msg.getData2() >= mixer.midiMax) {
                MixerPanel panel = player == 1 ? MixerPanel2.getInstance().getLeftPanel() : MixerPanel2.getInstance().getRightPanel();
                ParameterControl control;
                int key = mixer.effectModes.containsKey(player) ? (Integer) mixer.effectModes.get(player) : 0;
                // Mode 1 uses the cutoff button, 0 the resonance button and any other the flanger button. These are the
                // buttons refreshEffectLed checks for the effect LED.
                switch (key) {
                    case 1:
                        control = panel.getCutoffButton();
                        break;
                    case 0:
                        control = panel.getResonanceButton();
                        break;
                    default:

                        control = panel.getFlangerButton();
                }
                control.setSelected(!control.isSelected());
            }
        }
    }
