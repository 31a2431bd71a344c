/*
 * Sets the mixer crossfader from data2 turned upside down and kept in 0..127: data2 0 gives 127
 * and data2 100 gives 27.
 */
package solvato;

class FaderAction2 extends AbstractMidiAction {
    final NumarkDj2goMidiHandler handler;

    FaderAction2(NumarkDj2goMidiHandler handler) {
      this.handler = handler;
    }

    @Override
    public void perform(MidiMessage2 midiMsg, int buttonIndex) {
      int value = Math.min(127, Math.max(0, 127 - midiMsg.getData2()));
      MixerPanel2.getInstance().getCenterPanel().getCrossfader().setCrossfaderValue(Math.abs(value), false);
    }
  }
