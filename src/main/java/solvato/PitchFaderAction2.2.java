package solvato;

import javax.swing.SwingUtilities;

/**
 * Pitch fader action, applied on the event dispatch thread
 */
 class PitchFaderAction2 extends AbstractMidiAction {

    final NumarkV7Controller controller;

    PitchFaderAction2(NumarkV7Controller numarkV7Controller) {
      this.controller = numarkV7Controller;
    }

    @Override
    public void perform(MidiMessage2 midiMsg, int buttonIndex) {
      
      // The pitch is set later on the Swing event thread; the message and index are captured for
      // that run.
      Runnable task = new PitchFaderTask(this, midiMsg, buttonIndex);
      SwingUtilities.invokeLater(task);
    }
  }
