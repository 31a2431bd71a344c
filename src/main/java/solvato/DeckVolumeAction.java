package solvato;

/**
 * Drives a deck's volume fader from the controller's pitch fader (this mapping uses that fader as
 * the channel volume): index 1 is the left mixer panel, any other index the right. The raw 0..127
 * value is put on the fader.
 */
class DeckVolumeAction extends AbstractMidiAction {

    DeckVolumeAction(MidiDeckMapping controller)    {
        super();
        this.controller = controller;
    }

    @Override
    public void onAction(MidiMessage2 midiMessage, int i)    {
        int value = midiMessage.getData2();
        VolumeFader fader = null;

        if(i == 1)
            fader = MixerPanel2.getInstance().getLeftPanel().getVolumeFader();
        else
            fader = MixerPanel2.getInstance().getRightPanel().getVolumeFader();

        fader.setFromMidi(value, false);
    }

    final MidiDeckMapping controller;
}
