/*
 * When the control value is above 64, requests focus for the right deck's playlist view; 64 and
 * below do nothing.
 */
package solvato;

class Player2FocusAction extends AbstractMidiAction {

    Player2FocusAction(MidiDeckMapping controller)    {
        super();
        this.controller = controller;
    }

    @Override
    public void onAction(MidiMessage2 midiMessage, int i)    {
        if(midiMessage.getData2() > 64)
            controller.getRightDeck().getPlaylist().getView().requestFocusInWindow();
    }

    final MidiDeckMapping controller ;
}
