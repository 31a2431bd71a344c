/*
 * When the control value is above 64, moves the target deck's playlist view to the next row; 64
 * and below do nothing, and index -1 targets getFocusedPlayer2 instead of a fixed deck.
 */
package solvato;

class DeckPlayToggleAction extends AbstractMidiAction {

    DeckPlayToggleAction(MidiDeckMapping controller)    {
        super();
        this.controller = controller;
    }

    @Override
    public void onAction(MidiMessage2 midiMessage, int playerIndex)    {
        SoundPlayer deck;
        if(playerIndex == -1)
            deck = controller.getFocusedPlayer2();
        else
            deck = controller.getDeck(playerIndex);

        if(midiMessage.getData2() > 64)
            deck.getPlaylist().getView().selectNext();
    }

    final MidiDeckMapping controller;
}
