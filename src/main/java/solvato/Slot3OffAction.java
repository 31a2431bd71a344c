/*
 * Releases sample slot 3, or slot 7 when shift is held on the deck, by running the key-mapping
 * action bound to that id.
 */
package solvato;

class Slot3OffAction extends AbstractMidiAction
{
    final MidiSamplerController outerClass;

    Slot3OffAction(MidiSamplerController outerClass)
    {
        // The controller is kept so that shift state is read at press time, not at construction.
        this.outerClass = outerClass;
    }

    //depending on whether shift is active or not
    @Override
    public void handleAction(MidiEvent e, int deckId )
    {
        //in shift mode
        if ( outerClass.isShiftActive(deckId) )
            KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT7_OFF.id).actionPerformed(null);
        else 
            KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT3_OFF.id).actionPerformed(null);
    }
}
