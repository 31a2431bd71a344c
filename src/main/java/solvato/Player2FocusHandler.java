/*
 * Gives keyboard focus to the right deck's playlist view when data2 is 65 or more. Unlike the
 * midiCenter checks elsewhere, 64 does nothing.
 */
package solvato;

class Player2FocusHandler extends ActionHandler
{
    final HerculesConsoleBinding controller;


    Player2FocusHandler(HerculesConsoleBinding controller)
    {
        super();
        this.controller = controller;
    }


    @Override
    public void handleMessage(MidiEvent msg, int dev)
    {
        if (msg.getData2() > 64)
        {
            controller.getRightDeck().getPlaylist().getView().requestFocusInWindow();
        }
    }
}
