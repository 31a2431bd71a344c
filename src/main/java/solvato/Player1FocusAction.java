/*
 * When the control value is above 64, requests focus for the left deck's playlist view; 64 and
 * below do nothing.
 */
package solvato;

class Player1FocusAction extends AbstractMidiAction {

    Player1FocusAction(MidiDeckMapping controller)    {
        super();
        this.controller = controller;
    }

    @Override
    public void onAction(MidiMessage2 midiMessage, int i)    {
        if(midiMessage.getData2() > 64)
            controller.getLeftDeck().getPlaylist().getView().requestFocusInWindow();
    }

    final MidiDeckMapping controller ;
}
