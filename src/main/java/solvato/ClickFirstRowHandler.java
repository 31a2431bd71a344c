/*
 * On a press whose data2 reaches midiMax, clicks deck i's sync button with no press hold; lower
 * values are ignored.
 */
package solvato;

class ClickFirstRowHandler extends ActionHandler {

    final MidiConsoleBinding mixer;

    ClickFirstRowHandler(final MidiConsoleBinding mixer) {
        super();
        this.mixer = mixer;
    }

    @Override
    public void handle(final MidiEvent event, final int i) {
        if (event.getData2() >= mixer.midiMax) {
            mixer.getPlayer(i).getSyncButton().doClick(0);
        }
    }
}
