/*
 * Turns a deck's cue control into actions in two ways, chosen by the constructor. With a deck
 * mapping, onAction clicks the deck's cue button. With the mixer controller, perform tells a short
 * press from a hold of 500 ms. It uses that controller's per-deck timers and long-press flags,
 * indexed by deckIndex minus one.
 */
package solvato;

import java.awt.Component;
import java.util.Timer;
import javax.swing.SwingUtilities;

class CueButtonAction extends AbstractMidiAction {

    /**
     * Built this way, handler stays null, so perform returns at once.
     */
    CueButtonAction(MidiDeckMapping controller)    {
        super();
        this.controller = controller;
    }

    @Override
    public void onAction(MidiMessage2 midiMessage, int i)    {
        if (controller == null) {
            return;
        }
        // Clicks the deck's cue button on every message delivered, whatever its value.
        controller.getDeck(i).getCueButton().doClick(0);
    }

    MidiDeckMapping controller ;



    /**
     * Built this way, controller stays null, so onAction returns at once.
     */
    CueButtonAction(NumarkMixerController midiControllerNumark) {
        this.handler = midiControllerNumark;
    }

    NumarkMixerController handler;

    @Override
    public void perform(MidiEvent e, int deckIndex) {
        if (handler == null) {
            return;
        }
        // A note-on (0x90) whose data 2 is at or above midiMax counts as a press; every other
        // event is treated as a release.
        if ((e.getCommand() == 0x90) && (e.getData2() >= this.handler.midiMax)) {
            CueHoldTimerTask cuePressedTask = new CueHoldTimerTask(this, deckIndex);
            // Cancelling the old timer first leaves at most one pending hold task per deck; the
            // new task runs after 500 ms.
            if (handler.cueTimers[deckIndex - 1] != null) {
                handler.cueTimers[deckIndex - 1].cancel();
            }
            handler.cueTimers[deckIndex - 1] = new Timer();
            handler.cueTimers[deckIndex - 1].schedule(cuePressedTask, 500);
        } else {
            // Without the long-press flag this was a short press: the timer is stopped, and the
            // selection is loaded through a runnable for TrackTable or WishListTable focus, or
            // directly otherwise.
            if (!handler.cueLongPress[deckIndex - 1]) {
                handler.cueTimers[deckIndex - 1].cancel();
                handler.cueTimers[deckIndex - 1].purge();
                Component focus = FocusOrderPolicy
                        .getInstance().getCurrentComponent();
                if (focus instanceof TrackTable) {
                    SwingUtilities.invokeLater(new WaitlistRunnable(this, deckIndex));
                } else if (focus instanceof WishListTable) {
                    SwingUtilities.invokeLater(new LoadPlaylistRunnable(this, deckIndex));
                } else {
                    handler.loadSelectedFile(deckIndex);
                }
            } else if (handler.cueTimers[deckIndex - 1] != null) {
                handler.cueTimers[deckIndex - 1].cancel();
            }
            // Every release clears the flag so the next press is judged afresh.
            handler.cueLongPress[deckIndex - 1] = false;
        }

    }
}
