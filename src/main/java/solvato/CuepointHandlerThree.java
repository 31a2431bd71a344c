/*
 * Drives cue slot 2 of the sending deck. A press records the shared press time and loads or saves
 * the slot. A release more than 500 ms after the last cue press clears the slot and the deck's
 * loop.
 */
package solvato;

class CuepointHandlerThree extends ActionHandler
{
    final HerculesConsoleBinding controller;


    CuepointHandlerThree(HerculesConsoleBinding controller)
    {
        super();
        this.controller = controller;
    }


    @Override
    public void handleMessage(MidiEvent msg, int dev)
    {
        if (msg.getData2() > controller.midiCenter)
        {
            controller.cuepointPressTime = System.currentTimeMillis();
            controller.applyCueSave(dev, 2);
        }
        else
        {
            // cuepointPressTime is shared by all three cue handlers on both decks, so this delay
            // counts from the latest cue press anywhere.
            if (System.currentTimeMillis() - controller.cuepointPressTime > 500)
            {
                controller.loadLoopRange(dev, 2);
            }
        }
    }
}
