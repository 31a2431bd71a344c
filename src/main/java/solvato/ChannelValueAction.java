package solvato;

class ChannelValueAction extends AbstractMidiAction {
    final NumarkDj2goMidiHandler handler;

    ChannelValueAction(NumarkDj2goMidiHandler handler) {
      this.handler = handler;
    }

    @Override
    public void perform(MidiMessage2 midiMsg, int buttonIndex) {
      // The raw data2 (0..127) goes to the master volume knob, whatever buttonIndex is.
      MasterEffectsPanel.getInstance().getVolumePanel().getVolumeSlider().setScaledValue2(midiMsg.getData2());
    }
  }
