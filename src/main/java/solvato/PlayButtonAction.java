package solvato;

class PlayButtonAction extends AbstractMidiAction {

    PlayButtonAction(MidiDeckMapping controller)    {
        super();
        this.controller = controller;
    }

    @Override
    public void onAction(MidiMessage2 midiMessage, int i)    {
        // Clicks on every message delivered, whatever its value.
        controller.getDeck(i).getPlayButton2().doClick(0);
    }

    final MidiDeckMapping controller ;
}
