/*
 * Drives the crossfader of the mixer's center panel from the second data byte of each message.
 */
package solvato;

class BrowserScrollAction extends AbstractMidiAction {
    final DenonHC4500Controller controller;

    BrowserScrollAction(DenonHC4500Controller controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(MidiMessage2 msg, int channel) {
        // Inverted so that the crossfader runs opposite to the control: 0 gives 127 and 100 gives
        // 27.
        int value = 127 - msg.getData2();
        MixerPanel2.getInstance()
                .getCenterPanel()
                .getCrossfader()
                .setCrossfaderValue(value, false);
    }
}
