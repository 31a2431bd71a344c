/*
 * On a press whose data2 reaches midiMax, clicks deck i's pitch switch button; doClick(0) fires it
 * with no press hold, and lower values are ignored.
 */
package solvato;

class ButtonClickHandler2 extends ActionHandler {

    final MidiConsoleBinding mixer;

    ButtonClickHandler2(final MidiConsoleBinding mixer) {
        super();
        this.mixer = mixer;
    }

    @Override
    public void handle(final MidiEvent event, final int i) {
        if (event.getData2() >= mixer.midiMax) {
            mixer.getPlayer(i).getPitchSwitchButton().doClick(0);
        }
    }
}
