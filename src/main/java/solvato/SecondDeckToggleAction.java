/*
 * Toggles a mixer channel's mid-kill or cutoff button from a console button and mirrors the new
 * state on that side's fx LED. HerculesConsoleReceiver.eqFxMode 0 picks mid-kill, 1 picks cutoff,
 * and any other mode does nothing.
 */
package solvato;

class SecondDeckToggleAction extends ActionHandler {

    final HerculesConsoleReceiver receiver;

    SecondDeckToggleAction(HerculesConsoleReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void handle(MidiEvent e, int id) {
        int data = e.getData2();
        // Id 1 picks the left panel and fxLeft; any other id picks the right panel and fxRight.
        if (id == 1) {
            if (HerculesConsoleReceiver.eqFxMode == 0) {
                ParameterControl control = MixerPanel2.getInstance().getLeftPanel().getMidKillButton();
                // Only a value above midiCenter flips the button. The LED then takes the button's
                // new state, so the light and the button cannot drift apart through this path.
                if (data > receiver.midiCenter) {
                    control.setSelected(!control.isSelected());
                    receiver.setLedState(receiver.fxLeft, control.isSelected());
                }
            } else if (HerculesConsoleReceiver.eqFxMode == 1) {
                ParameterControl control = MixerPanel2.getInstance().getLeftPanel().getCutoffButton();
                if (data > receiver.midiCenter) {
                    control.setSelected(!control.isSelected());
                    receiver.setLedState(receiver.fxLeft, control.isSelected());
                }
            }
        } else {
            if (HerculesConsoleReceiver.eqFxMode == 0) {
                ParameterControl control = MixerPanel2.getInstance().getRightPanel().getMidKillButton();
                if (data > receiver.midiCenter) {
                    control.setSelected(!control.isSelected());
                    receiver.setLedState(receiver.fxRight, control.isSelected());
                }
            } else if (HerculesConsoleReceiver.eqFxMode == 1) {
                ParameterControl control = MixerPanel2.getInstance().getRightPanel().getCutoffButton();
                if (data > receiver.midiCenter) {
                    control.setSelected(!control.isSelected());
                    receiver.setLedState(receiver.fxRight, control.isSelected());
                }
            }
        }
    }
}
