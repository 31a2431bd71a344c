package solvato;

class PitchResetHandler extends ActionHandler
{
    final HerculesConsoleBinding controller;


    PitchResetHandler(HerculesConsoleBinding controller)
    {
        super();
        this.controller = controller;
    }


    /**
     * A press clicks the deck's pitch bend up button with zero press time; a release does nothing.
     */
    @Override
    public void handleMessage(MidiEvent msg, int dev)
    {
        if (msg.getData2() > controller.midiCenter)
        {
            
            controller.getPlayer(dev).getPitchBendUpButton().doClick(0);
        }
    }
}
