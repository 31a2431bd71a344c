/*
 * Makes the sending device the source deck on every message, press or release, and lights its LED.
 * Device 1 lights sourceOneLed and any other device lights sourceTwoLed. BreakAndSpinUpHandler
 * acts on this selection.
 */
package solvato;

class SourceSelectHandler extends ActionHandler
{
    final HerculesConsoleBinding controller;


    SourceSelectHandler(HerculesConsoleBinding controller)
    {
        super();
        this.controller = controller;
    }


    @Override
    public void handleMessage(MidiEvent msg, int dev)
    {                
        controller.sourceSelection = dev;

        if (controller.sourceSelection == 1)
        {
            controller.setLed(controller.sourceOneLed, true);
            controller.setLed(controller.sourceTwoLed, false);
        }
        else
        {
            controller.setLed(controller.sourceOneLed, false);
            controller.setLed(controller.sourceTwoLed, true);
        }
    }
}
