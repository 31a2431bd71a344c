package solvato;

class CueButtonAction extends AbstractMidiAction {

    CueButtonAction(MidiDeckMapping controller)    {
        super();
        this.controller = controller;
    }

    @Override
    public void onAction(MidiMessage2 midiMessage, int i)    {
        // Clicks the deck's loop toggle on every message delivered, whatever its value.
        controller.getDeck(i).getLoopToggle().doClick(0);
    }

    final MidiDeckMapping controller ;
}
