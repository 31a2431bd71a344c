/*
 * Fires the key mapping action for sample slot 14 on in second mode and slot 10 on otherwise,
 * passing a null event; only the deck number from the trigger matters.
 */
package solvato;

class SlotTenOnAction extends AbstractMidiAction
{
    final MidiPadController controller;

    SlotTenOnAction(MidiPadController midi)
    {
        controller = midi;
    }

    @Override
    public void trigger(MidiMessage2 midimessage2, int deck)
    {
        boolean flag = controller.isSecondMode(deck);
        if(flag)
            KeyMappingManager.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT14_ON.key).actionPerformed(null);
        else
            KeyMappingManager.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT10_ON.key).actionPerformed(null);
    }
}
