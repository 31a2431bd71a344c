/*
 * On a press (data2 above midiCenter) moves the sending deck's cue point to its current position;
 * releases are ignored.
 */
package solvato;

class EncueHandler extends ActionHandler
{
    final HerculesConsoleBinding controller;


    EncueHandler(HerculesConsoleBinding controller)
    {
        super();
        this.controller = controller;
    }


    @Override
    public void handleMessage(MidiEvent msg, int device)
    {
        if (msg.getData2() > controller.midiCenter)
        {
            controller.getPlayer(device).setCuePointToCurrent();
        }
    }
}
