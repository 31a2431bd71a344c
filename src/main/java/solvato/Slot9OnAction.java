/*
 * Starts sample slot 9, or slot 13 with shift held on that deck, via the key-mapping action bound
 * to the id.
 */
package solvato;

class Slot9OnAction extends AbstractMidiAction
{
    final MidiSamplerController outerClass;

    Slot9OnAction(MidiSamplerController outerClass)
    {
        this.outerClass = outerClass;
    }

    //depending on whether shift is active or not
    @Override
    public void handleAction(MidiEvent e, int deckId)
    {
        // If no action is bound to the chosen id, get returns null and the call throws.
        if ( outerClass.isShiftActive(deckId) )
        {
            KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT13_ON.id).actionPerformed(null);
        }
        else
        {
            KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT9_ON.id).actionPerformed(null);
        }
    }
}
