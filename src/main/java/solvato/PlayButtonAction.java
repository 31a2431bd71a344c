package solvato;

import com.solvato.midi.numark.dj2go.MidiPreferences_Numark_DJ2GO;

import javax.swing.SwingUtilities;

/**
 * Play button of a deck: for a deck mapping it clicks the deck's play button; for the mixer
 * controller it cues and plays while held, or hands on to the next action in auto DJ control
 * mode.
 */
class PlayButtonAction extends AbstractMidiAction {

    PlayButtonAction(MidiDeckMapping controller)    {
        super();
        this.controller = controller;
        this.handler = null;
    }

    PlayButtonAction(NumarkMixerController midiControllerNumark) {
        this.handler = midiControllerNumark;
        this.controller = null;
    }

    @Override
    public void onAction(MidiMessage2 midiMessage, int i)    {
        if (controller == null) {
            return;
        }
        // Clicks on every message delivered, whatever its value.
        controller.getDeck(i).getPlayButton().doClick(0);
    }

    final MidiDeckMapping controller ;

    final NumarkMixerController handler;

    @Override
    public void perform(MidiEvent e, int deckIndex) {
        if (handler == null) {
            return;
        }
        if (MidiPreferences_Numark_DJ2GO
                .getInstance().isControlAutoDJ()) {
            // In auto DJ control mode every note-on is forwarded to the next action, whatever its
            // velocity.
            if (e.getCommand() == 0x90) {
                ((AbstractMidiAction) handler.getActionMap().get(ActionType.ACTION_MIXER_NEXT))
                        .perform(e, deckIndex);
            }
        } else {
            if ((e.getCommand() == 0x90) && (e.getData2() >= this.handler.midiMax)) {
                // playHeld presses once per hold. This array is shared with AutoDjButtonAction for
                // the same deck.
                if (!this.handler.playHeld[deckIndex - 1]) {
                    SwingUtilities.invokeLater(new CuePlayRunnable(this, deckIndex));
                    this.handler.playHeld[deckIndex - 1] = true;
                }
            } else {
                // Anything else releases, even when nothing was held.
                SwingUtilities.invokeLater(new CueStopRunnable(this, deckIndex));
                this.handler.playHeld[deckIndex - 1] = false;
            }
        }
    }
}
