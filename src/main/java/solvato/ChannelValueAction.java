package solvato;

class ChannelValueAction extends AbstractMidiAction {
    final NumarkDj2goMidiHandler handler;

    ChannelValueAction(NumarkDj2goMidiHandler handler) {
      this.handler = handler;
    }

    @Override
    public void perform(MidiMessage2 midiMsg, int buttonIndex) {
      // The raw data2 goes to the master volume unscaled, whatever buttonIndex is.
      MasterEffectsPanel.getInstance().getVolumePanel().getMasterControl().setValue(midiMsg.getData2());
    }
  }
