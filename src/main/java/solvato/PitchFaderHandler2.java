/*
 * Defers each pitch fader event to the Swing event thread as a DeckUpdateTask that carries the
 * deck and the event converted by MidiMessage2.of.
 */
package solvato;

import javax.swing.SwingUtilities;

class PitchFaderHandler2 extends ActionHandler {
    final HerculesConsoleReceiver2 console;

    PitchFaderHandler2(HerculesConsoleReceiver2 console) {
        super();
        this.console = console;
    }

    @Override
    public void handle(MidiEvent event, int deck) {
        SwingUtilities.invokeLater(new DeckUpdateTask(this, deck, MidiMessage2.of(event)));
    }
}
