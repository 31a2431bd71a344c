/*
 * Holds talkover on while the button is down: data2 above midiCenter (64 to 127 with midiCenter
 * 63) selects it, and anything lower clears it.
 */
package solvato;

class TalkoverHandler extends ActionHandler
{
    final HerculesConsoleBinding controller;


    TalkoverHandler(HerculesConsoleBinding controller)
    {
        super();
        this.controller = controller;
    }


    @Override
    public void handleMessage(MidiEvent msg, int dev)
    {
        int value = msg.getData2();
        MixerPanel2.getInstance().getCenterPanel().getFadingController().getTalkoverButton().setSelected(value > controller.midiCenter);
    }
}
