/*
 * Sends sample slot 14 off through the key mapping actions when isSecondMode holds for the deck,
 * otherwise slot 10 off, each with a null event and without reading the message.
 */
package solvato;

class SlotTenOffAction extends AbstractMidiAction
{
    final MidiPadController controller;

      SlotTenOffAction(MidiPadController midi)
    {
        controller = midi;
    }

    @Override
    public void trigger(MidiMessage2 midimessage2,int deck)
    {
        boolean flag = controller.isSecondMode(deck);
        if(flag)
             KeyMappingManager.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT14_OFF.key).actionPerformed(null);
        else
              KeyMappingManager.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT10_OFF.key).actionPerformed(null);
    }
}
