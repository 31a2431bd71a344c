package solvato;

class PlayerCueHandler extends ActionHandler
{
    final MidiDeckMapping controller;


    PlayerCueHandler(MidiDeckMapping controller)
    {
        super();
        this.controller = controller;
    }


    /**
     * Device -1 means the focused player; any other device picks that deck. Only data2 above 64
     * selects the next row of its playlist.
     */
    @Override
    public void handleMessage(MidiEvent msg, int dev)
    {
        SoundPlayer player = null;


        if (dev == -1)
        {
            player = controller.getFocusedPlayer2();
        }
        else
        {
            player = controller.getPlayer(dev);
        }

        if (msg.getData2() > 64)
        {

            player.getPlaylist().getView().selectNext();
        }
    }
}
