/*
 * Toggles the low-kill button of a deck's mixer panel in EQ mode, or its resonance button in FX
 * mode, then sets that deck's low-kill LED to the button's new state. Deck 1 uses the left panel
 * and any other deck the right. Only presses, data2 above midiCenter, act; releases, and eqFxMode
 * values other than 0 or 1, change nothing.
 */
package solvato;

class EqKillHandler extends AbstractMidiAction {

    final HerculesConsoleReceiver console;

    EqKillHandler(HerculesConsoleReceiver c) {

        this.console = c;
    }

    @Override
    public void handle(MidiMessage2 message, int deck) {
        int data2 = message.getData2();

        ParameterControl model;

        if (deck == 1) {

            if (HerculesConsoleReceiver.eqFxMode == 0) {

                model = MixerPanel2.getInstance().getLeftPanel().getLowKillButton();

                // Acting on the press alone means one press and release flip the button once.
                if (data2 > console.midiCenter) {
                    model.setSelected(!model.isSelected());
                    console.setLed(console.eqLowKillLeft, model.isSelected());
                }

            } else  if (HerculesConsoleReceiver.eqFxMode == 1) {
                model = MixerPanel2.getInstance().getLeftPanel().getResonanceButton();

                if (data2 > console.midiCenter) {
                    model.setSelected(!model.isSelected());
                    // The same LED serves both modes, so it shows whichever button the current
                    // mode toggles.
                    console.setLed(console.eqLowKillLeft, model.isSelected());
                }
            }
        } else {

             if (HerculesConsoleReceiver.eqFxMode == 0) {

                model = MixerPanel2.getInstance().getRightPanel().getLowKillButton();

                if (data2 > console.midiCenter) {
                    model.setSelected(!model.isSelected());
                    console.setLed(console.eqLowKillRight, model.isSelected());
                }

            } else if (HerculesConsoleReceiver.eqFxMode == 1) {
                model = MixerPanel2.getInstance().getRightPanel().getResonanceButton();

                if (data2 > console.midiCenter) {
                    model.setSelected(!model.isSelected());
                    console.setLed(console.eqLowKillRight, model.isSelected());
                }
            }

        }
    }
}
