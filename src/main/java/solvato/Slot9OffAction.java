/*
 * Releases sample slot 9, or slot 13 while the deck's shift flag is set, by calling the
 * key-mapping action with a null event.
 */
package solvato;

class Slot9OffAction extends AbstractMidiAction
{
    final MidiSamplerController outerClass;

    Slot9OffAction(MidiSamplerController outerClass)
    {
        this.outerClass = outerClass;
    }

    //depending on whether shift is active or not
    @Override
    public void handleAction(MidiEvent e, int deckId)
    {
        // deckId selects which deck's shift flag applies; only 1 and 2 have one.
        if ( outerClass.isShiftActive(deckId) )
            KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT13_OFF.id).actionPerformed(null);
        else
            KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT9_OFF.id).actionPerformed(null);
    }
}
