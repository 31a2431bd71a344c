/*
 * Enables file archive tree mode when data2 is at least controller.midiMax and disables it for any
 * lower value, so every message rewrites the preference.
 */
package solvato;

class FATreeModeAction extends AbstractMidiAction {
    final DenonHC4500Controller controller;

    FATreeModeAction(DenonHC4500Controller controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(MidiMessage2 msg, int channel) {
        int value = msg.getData2();
        controller.denonPrefs.setEnableFATreeMode(value >= controller.midiMax);
    }
}
