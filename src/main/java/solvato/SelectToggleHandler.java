/*
 * Sets the talkover button from each message: selected for data2 of 65 or more and cleared
 * otherwise. It also turns the deck mapping's green LED off on every message.
 */
package solvato;

class SelectToggleHandler extends ActionHandler
{
    final MidiDeckMapping controller;


    SelectToggleHandler(MidiDeckMapping controller)
    {
        super();
        this.controller = controller;
    }


    @Override
    public void handleMessage(MidiEvent msg, int dev)
    {
        int value = msg.getData2();


        
            MixerPanel2.getInstance().getCenterPanel().getFadingController().getTalkoverButton().setSelected(value > 64);            
            controller.setLed(MidiDeckMapping.ledGreen, false);                
    }
}
