/*
 * Starts sample slot 13 through its key mapping action when the deck is in second mode and slot 9
 * otherwise, with a null event; the MIDI message data plays no part.
 */
package solvato;

class SlotNineOnAction extends AbstractMidiAction
{
    final MidiPadController controller;

    SlotNineOnAction(MidiPadController midi)
    {
        controller = midi;
    }

    @Override
    public void trigger(MidiMessage2 midimessage2, int deck)
    {
        boolean flag = controller.isSecondMode(deck);
        if(flag)
            KeyMappingManager.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT13_ON.key).actionPerformed(null);
        else
            KeyMappingManager.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT9_ON.key).actionPerformed(null);
    }
}
