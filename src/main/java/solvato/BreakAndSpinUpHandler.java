/*
 * Turns a press on this control (data2 above midiCenter) into a rewind or fast-forward on the deck
 * picked by the source selector, not on the device that sent the message. A release does nothing.
 */
package solvato;

class BreakAndSpinUpHandler extends ActionHandler
{
    final HerculesConsoleBinding controller;


    BreakAndSpinUpHandler(HerculesConsoleBinding controller)
    {
        super();
        this.controller = controller;
    }


    @Override
    public void handleMessage(MidiEvent msg, int dev)
    {
        if (msg.getData2() > controller.midiCenter)
        {
            // A deck that is active is rewound, and one that is not active is fast-forwarded.
            if (controller.getPlayer(controller.sourceSelection).isActive())
            {
                controller.getPlayer(controller.sourceSelection).getPlayButton().rewindNow();
            }
            else
            {
                controller.getPlayer(controller.sourceSelection).getPlayButton().fastForward();
            }
        }
    }
}
