/*
 * For a value below midiCenter it switches the toolbar to master mode, then clicks the master EQ
 * toggle. At or above midiCenter nothing happens.
 */
package solvato;

class ThresholdClickAction extends ActionHandler {

    final HerculesConsoleReceiver receiver;

    ThresholdClickAction(HerculesConsoleReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void handle(MidiEvent e, int id) {
        int data = e.getData2();
        if (data < receiver.midiCenter) {
            MainModeToolbar.getInstance().showMasterMode();
            MasterEffectsPanel.getInstance().getEqPanel().getToggleButton().doClick();
        }
    }
}
