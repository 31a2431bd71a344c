/*
 * Sets the console's deck-focus flag and the shared static consoleMode from a button value, and
 * queues LoopModeRefreshTask to select and focus the track table.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import javax.swing.SwingUtilities;

class LoopModeAction extends AbstractMidiAction {

    final HerculesConsoleReceiver owner;

    LoopModeAction(HerculesConsoleReceiver midiReceiver) {
        owner = midiReceiver;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        // Queued on every message, pressed or not, and run on the event thread after this method
        // returns.
        SwingUtilities.invokeLater(
            new LoopModeRefreshTask(this)
        );

        // At or above midiMax, consoleMode becomes 1; lower values restore the mode from the
        // console preferences.
        if (msg.getData2() >= owner.midiMax) {
            owner.deckFocusActive = true;
            HerculesConsoleReceiver.consoleMode = 1;
        } else {
            owner.deckFocusActive = false;
            HerculesConsoleReceiver.consoleMode = MidiPreferences_HerculesConsole.getInstance().getConsoleMidiMode();
        }
    }
}
