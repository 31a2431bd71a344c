/*
 * Releases sample slot 11, or slot 15 when isShiftActive is true for the deck, by calling the
 * bound key-mapping action with a null event.
 */
package solvato;

class Slot11OffAction extends AbstractMidiAction
{
    final MidiSamplerController outerClass;

    Slot11OffAction(MidiSamplerController outerClass)
    {
        this.outerClass = outerClass;
    }

    @Override
    public void handleAction( MidiEvent e, int deckId)
    {

        // deckId must be 1 or 2 for isShiftActive to find a flag.
        if ( outerClass.isShiftActive(deckId) )
        {
            KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT15_OFF.id).actionPerformed(null);
        }
        else
        {
            KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT11_OFF.id).actionPerformed(null);
        }
    }
}
