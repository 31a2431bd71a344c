/*
 * Starts sample slot 11, or slot 15 with shift held on that deck, via the key-mapping action map;
 * the MIDI event itself is ignored.
 */
package solvato;

class Slot11OnAction extends AbstractMidiAction
{
    final MidiSamplerController outerClass;

    Slot11OnAction(MidiSamplerController outerClass)
    {
        this.outerClass = outerClass;
    }

    @Override
    public void handleAction( MidiEvent e, int deckId )
    {
        // Shift state comes from the controller's per-deck map.
        if ( outerClass.isShiftActive(deckId) )
        {
            KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT15_ON.id).actionPerformed(null);
        }
        else
        {
            KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT11_ON.id).actionPerformed(null);
        }
    }
}
