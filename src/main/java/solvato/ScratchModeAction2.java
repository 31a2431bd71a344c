/*
 * Turns the console's deck-focus mode on or off from a button value, and queues
 * ScratchModeRefreshTask to focus the file-archive group tree.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import javax.swing.SwingUtilities;

class ScratchModeAction2 extends AbstractMidiAction {

    final HerculesConsoleReceiver owner;

    ScratchModeAction2(HerculesConsoleReceiver midiReceiver) {
        owner = midiReceiver;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        // Queued on every message and run on the event thread after this method returns.
        SwingUtilities.invokeLater(
            new ScratchModeRefreshTask(this)
        );
        // At or above midiMax this also sets feedbackEnabled, so a later lower value calls
        // releaseHold; feedbackEnabled is not cleared here.
        if (msg.getData2() >= owner.midiMax) {
            owner.feedbackEnabled = true;
            owner.deckFocusActive = true;
            HerculesConsoleReceiver.consoleMode = 1;
        } else {
            owner.deckFocusActive = false;
            HerculesConsoleReceiver.consoleMode = MidiPreferences_HerculesConsole.getInstance().getConsoleMidiMode();
            if (owner.feedbackEnabled) {
                owner.releaseHold();
            }
        }
    }
}
