/*
 * Picks sample slot 8 on if the deck is in second mode and slot 4 on otherwise, then runs that key
 * mapping action with a null event, ignoring the message data.
 */
package solvato;

class SlotFourOnAction extends AbstractMidiAction
{
    final MidiPadController controller;

    SlotFourOnAction(MidiPadController midi)
    {
        controller = midi;
    }

    @Override
    public void trigger(MidiMessage2 midimessage2,int deck)
    {
        boolean flag = controller.isSecondMode(deck);
        if(flag)
            KeyMappingManager.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT8_ON.key).actionPerformed(null);
        else
            KeyMappingManager.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT4_ON.key).actionPerformed(null);
    }

}
