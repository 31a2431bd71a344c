/*
 * Triggers sample slot 7 off through the key mapping actions when the controller reports second
 * mode for the deck, otherwise slot 3 off, using a null event and ignoring the message.
 */
package solvato;

class SlotThreeOffAction extends AbstractMidiAction{

    final MidiPadController controller;

    SlotThreeOffAction(MidiPadController midi)
    {
        controller = midi;
    }

    @Override
    public void trigger(MidiMessage2 midimessage2,int deck)
    {
        boolean flag = controller.isSecondMode(deck);
        if(flag)
            KeyMappingManager.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT7_OFF.key).actionPerformed(null);
        else
            KeyMappingManager.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT3_OFF.key).actionPerformed(null);
    }
    
}
