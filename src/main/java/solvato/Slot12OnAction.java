/*
 * Starts sample slot 12, or slot 16 while the deck's shift flag is set, through the key-mapping
 * action registered under that id.
 */
package solvato;

class Slot12OnAction extends AbstractMidiAction
{
    final MidiSamplerController outerClass;

    Slot12OnAction(MidiSamplerController outerClass)
    {
        this.outerClass = outerClass;
    }

    //depending on whether shift is active or not
    @Override
    public void handleAction( MidiEvent e, int deckId )
    {
        // The action receives null as its ActionEvent, so it must not rely on one.
        if ( outerClass.isShiftActive(deckId) )
        {
            KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT16_ON.id).actionPerformed(null);
        }
        else
        {
            KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT12_ON.id).actionPerformed(null);
        }
    }
}
