/*
 * Fires the application's sample slot 8 off action when the controller reports second mode for the
 * deck, else slot 4 off, calling actionPerformed with a null event; the MIDI message itself is not
 * read.
 */
package solvato;

class SlotFourOffAction extends AbstractMidiAction
{
    final MidiPadController controller;

    SlotFourOffAction(MidiPadController midi)
    {
        controller = midi;
    }

    @Override
    public void trigger(MidiMessage2 midimessage2,int deck)
    {
        boolean flag = controller.isSecondMode(deck);
        if(flag)
            KeyMappingManager.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT8_OFF.key).actionPerformed(null);
        else
            KeyMappingManager.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT4_OFF.key).actionPerformed(null);
    }
}
