package solvato;

import javax.swing.SwingUtilities;

class ThreadedDeckAction extends ActionHandler {
    final HerculesConsoleReceiver2 console;

ThreadedDeckAction(HerculesConsoleReceiver2 console) {
        this.console = console;
    }

@Override
public void perform(MidiMessage2 midiMessage, int i) {
// values below the center step the deck's pitch slider down one minor tick, the rest step it up
if (midiMessage.getData2() < this.console.midiCenter) {
            // both steps go through invokeLater, so the deck is changed on the Swing event
            // thread after perform returns
            SwingUtilities.invokeLater(new DeckReleaseTask(this, i));
        } else {
            SwingUtilities.invokeLater(new DeckPressTask(this, i));
        }
    }
}
