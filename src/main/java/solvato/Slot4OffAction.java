/*
 * Releases sample slot 4, or slot 8 while the deck's shift flag is set, via the key-mapping action
 * map with a null event.
 */
package solvato;

class Slot4OffAction extends AbstractMidiAction
{
    final MidiSamplerController outerClass;

    Slot4OffAction(MidiSamplerController outerClass)
    {
        this.outerClass = outerClass;
    }

    //depending on whether shift is active or not
    @Override
    public void handleAction( MidiEvent e, int deckId)
    {

        // Shift is read when the event arrives, so the same button can release either slot.
        if ( outerClass.isShiftActive(deckId) )
        {
            KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT8_OFF.id).actionPerformed(null);
        }
        else
        {
            KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT4_OFF.id).actionPerformed(null);
        }
    }
}
