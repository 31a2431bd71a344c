/*
 * Serves the key that NumarkMixerController binds as pitch bend down, in one of two modes picked
 * by the DJ2GO auto DJ preference: with it on, note-on events go to the controller's auto DJ mixer
 * action; with it off, the key bends pitch while held, through AutoDjPlayRunnable and
 * AutoDjStopRunnable queued on the Swing event thread.
 */
package solvato;

import com.solvato.midi.numark.dj2go.MidiPreferences_Numark_DJ2GO;

import javax.swing.SwingUtilities;

class AutoDjButtonAction extends AbstractMidiAction {

    AutoDjButtonAction(NumarkMixerController midiControllerNumark) {
        this.handler = midiControllerNumark;
    }

    final NumarkMixerController handler;

    @Override
    public void perform(MidiEvent e, int deckIndex) {
        if (MidiPreferences_Numark_DJ2GO
                .getInstance().isControlAutoDJ()) {
            if (e.getCommand() == 0x90) {
                ((AbstractMidiAction) this.handler.getActionMap().get(ActionType.ACTION_MIXER_AUTODJ))
                        .perform(e, deckIndex);
            }
        } else {
            // Anything but a full-strength note-on, such as a note-off, stops the bend and clears
            // the hold flag; playHeld, indexed deckIndex - 1, makes repeated note-ons within one
            // hold start the bend once.
            if ((e.getCommand() == 0x90) && (e.getData2() >= this.handler.midiMax)) {
                if (!this.handler.playHeld[deckIndex - 1]) {
                    SwingUtilities.invokeLater(new AutoDjPlayRunnable(this, deckIndex));
                    this.handler.playHeld[deckIndex - 1] = true;
                }
            } else {
                SwingUtilities.invokeLater(new AutoDjStopRunnable(this, deckIndex));
                this.handler.playHeld[deckIndex - 1] = false;
            }
        }
    }
}
