/*
 * Gives keyboard focus to the left deck's playlist view when data2 is 65 or more. Unlike the
 * midiCenter checks elsewhere, 64 does nothing.
 */
package solvato;

class Player1FocusHandler extends ActionHandler
{
    final HerculesConsoleBinding controller;


    Player1FocusHandler(HerculesConsoleBinding controller)
    {
        super();
        this.controller = controller;
    }


    @Override
    public void handleMessage(MidiEvent msg, int dev)
    {
        if (msg.getData2() > 64)
        {
            controller.getLeftDeck().getPlaylist().getView().requestFocusInWindow();
        }
    }
}
