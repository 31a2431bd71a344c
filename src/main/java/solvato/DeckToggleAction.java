package solvato;

/**
 * Toggles deck kill controls: id 1 drives the left panel, every other id the right one.
 */
class DeckToggleAction extends ActionHandler {

    final HerculesConsoleReceiver receiver;

    DeckToggleAction(HerculesConsoleReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void handle(MidiEvent e, int id) {
        int data = e.getData2();
        // eqFxMode 0 picks the first control and 1 the second; any other mode does nothing.
        if (id == 1) {
            if (HerculesConsoleReceiver.eqFxMode == 0) {
                ParameterControl control = MixerPanel2.getInstance().getLeftPanel().getFirstControl();
                // Only values above midiCenter toggle, so a release at or below center is ignored;
                // the LED then mirrors the new selection.
                if (data > receiver.midiCenter) {
                    control.setSelected(!control.isSelected());
                    receiver.setLedState(receiver.eqKillLeft, control.isSelected());
                }
            } else if (HerculesConsoleReceiver.eqFxMode == 1) {
                ParameterControl control = MixerPanel2.getInstance().getLeftPanel().getSecondControl();
                if (data > receiver.midiCenter) {
                    control.setSelected(!control.isSelected());
                    receiver.setLedState(receiver.eqKillLeft, control.isSelected());
                }
            }
        } else {
            if (HerculesConsoleReceiver.eqFxMode == 0) {
                ParameterControl control = MixerPanel2.getInstance().getRightPanel().getFirstControl();
                if (data > receiver.midiCenter) {
                    control.setSelected(!control.isSelected());
                    receiver.setLedState(receiver.eqKillRight, control.isSelected());
                }
            } else if (HerculesConsoleReceiver.eqFxMode == 1) {
                ParameterControl control = MixerPanel2.getInstance().getRightPanel().getSecondControl();
                if (data > receiver.midiCenter) {
                    control.setSelected(!control.isSelected());
                    receiver.setLedState(receiver.eqKillRight, control.isSelected());
                }
            }
        }

    }
}
