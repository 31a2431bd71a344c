/*
 * Releases sample slot 10, or slot 14 while shift is held on the pressing deck, by running the
 * matching key-mapping action with a null event.
 */
package solvato;

class Slot10OffAction extends AbstractMidiAction
{
    final MidiSamplerController outerClass;

    Slot10OffAction(MidiSamplerController outerClass)
    {
        this.outerClass = outerClass;
    }

    //depending on whether shift is active or not
    @Override
    public void handleAction( MidiEvent e, int deckId)
    {

        // The incoming MIDI event is unused; only the deck's shift flag decides.
        if ( outerClass.isShiftActive(deckId) )
        {
            KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT14_OFF.id).actionPerformed(null);
        }
        else
        {
            KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT10_OFF.id).actionPerformed(null);
        }
    }
}
