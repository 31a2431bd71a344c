/*
 * Toggles one effect button for a deck, picked by the shared static
 * HerculesRmxReceiver.controlMode, which all three Fx toggle actions read. Mode 0 flips the
 * low-kill button on every message, whatever its value. Mode 1 flips the resonance button only on
 * 127, and any other mode changes nothing.
 */
package solvato;

class FxThreeToggleAction extends AbstractMidiAction {

    final HerculesRmxReceiver owner;

    FxThreeToggleAction(HerculesRmxReceiver r) {
        owner = r;
    }

    @Override
    public void perform(MidiMessage2 midiMessage, int deck) {
        int value = midiMessage.getData2();
        ParameterControl params;
        // Only deck 1 uses the left panel; every other number, 0 included, goes to the right.
        if (deck == 1) {
            if (HerculesRmxReceiver.controlMode == 0) {
                params = MixerPanel2.getInstance().getLeftPanel().getLowKillButton();
                params.setSelected(!params.isSelected());
            } else if (HerculesRmxReceiver.controlMode == 1) {
                params = MixerPanel2.getInstance().getLeftPanel().getResonanceButton();
                // A value of 126 or 0 leaves the resonance button as it is.
                if (value == 127) {
                    params.setSelected(!params.isSelected());
                }
            }
        } else {
            if (HerculesRmxReceiver.controlMode == 0) {
                params = MixerPanel2.getInstance().getRightPanel().getLowKillButton();
                params.setSelected(!params.isSelected());
            } else if (HerculesRmxReceiver.controlMode == 1) {
                params = MixerPanel2.getInstance().getRightPanel().getResonanceButton();
                if (value == 127) {
                    params.setSelected(!params.isSelected());
                }
            }
        }
    }
}
