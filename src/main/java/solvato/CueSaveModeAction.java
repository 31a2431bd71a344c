package solvato;

import javax.swing.SwingUtilities;

/**
 * Cue Save Mode Action This action switches the cue save mode of the deck
 */
 class CueSaveModeAction extends AbstractMidiAction {




    final NumarkV7Controller controller;


    CueSaveModeAction(NumarkV7Controller numarkV7Controller) {

      this.controller = numarkV7Controller;
    }

    @Override
    public void perform(MidiMessage2 midiMsg, int buttonIndex) {
      // The cue save mode is changed later on the Swing event thread, not on the calling thread.
      SwingUtilities.invokeLater(new CueSaveModeTask(this, midiMsg, buttonIndex));
    }
  }
