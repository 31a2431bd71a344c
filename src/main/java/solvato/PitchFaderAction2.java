package solvato;

import javax.swing.SwingUtilities;

/**
 * This is the left and right sliders.
 */
class PitchFaderAction2 extends AbstractMidiAction {

    PitchFaderAction2(NumarkMixerController midiControllerNumark) {
        this.handler = midiControllerNumark;
        this.controller = null;
    }

    final NumarkMixerController handler;

    final NumarkV7Controller controller;

    PitchFaderAction2(NumarkV7Controller numarkV7Controller) {
      this.controller = numarkV7Controller;
      this.handler = null;
    }

    @Override
    public void perform(MidiEvent e, int deckIndex) {
        // Bound either by a Numark mixer controller (here) or by a V7 controller (below); only the
        // one it was made for acts.
        if (handler == null) {
            return;
        }
        // Queued for the Swing event thread. The task holds this event object and deck index.
        SwingUtilities.invokeLater(new DeckUpdateTask2(this, e, deckIndex));
    }

    /**
     * Pitch fader action of the V7, applied on the event dispatch thread
     */
    @Override
    public void perform(MidiMessage2 midiMsg, int buttonIndex) {
      if (controller == null) {
        return;
      }
      // The pitch is set later on the Swing event thread; the message and index are captured for
      // that run.
      Runnable task = new PitchFaderTask(this, midiMsg, buttonIndex);
      SwingUtilities.invokeLater(task);
    }
  }
