/*
 * Starts sample slot 4, or slot 8 with shift held on the deck, through the key-mapping action map;
 * the MIDI event is unused.
 */
package solvato;

class Slot4OnAction extends AbstractMidiAction
{
    final MidiSamplerController outerClass;

    Slot4OnAction(MidiSamplerController outerClass)
    {
        this.outerClass = outerClass;
    }

      //depending on whether shift is active or not
    @Override
    public void handleAction( MidiEvent e, int deckId )
    {
        // The flag is read from the controller on every press.
        if ( outerClass.isShiftActive(deckId) )
        {
            KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT8_ON.id).actionPerformed(null);
        }
        else
        {
            KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT4_ON.id).actionPerformed(null);
        }
    }
}
