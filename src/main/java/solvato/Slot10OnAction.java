/*
 * Triggers sample slot 10, or slot 14 while the deck's shift flag is set, through the key-mapping
 * action map with a null event.
 */
package solvato;

class Slot10OnAction extends AbstractMidiAction
{
    final MidiSamplerController outerClass;

    Slot10OnAction(MidiSamplerController outerClass)
    {
        this.outerClass = outerClass;
    }

      //depending on whether shift is active or not
    @Override
    public void handleAction( MidiEvent e, int deckId )
    {
        // get must find an action for the id, or calling actionPerformed on the null result throws
        // NullPointerException.
        if ( outerClass.isShiftActive(deckId) )
        {
            KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT14_ON.id).actionPerformed(null);
        }
        else
        {
            KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT10_ON.id).actionPerformed(null);
        }
    }
}
