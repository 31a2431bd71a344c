/*
 * Ignores the MIDI event and deck and fires the key mapping's sample slot 2 off action with a null
 * event.
 */
package solvato;

class SamplePlayerSlot2OffHandler2 extends ActionHandler
{
   final HerculesConsoleMapper owner;
   SamplePlayerSlot2OffHandler2(HerculesConsoleMapper owner)
   {
      this.owner = owner;
   }

	@Override
	public void perform(MidiEvent event, int deck)
	{
      KeyMappingManager.getInstance().getActionMap().get(KeyActionId.ACTION_SAMPLEPLAYER_SLOT2_OFF.id).actionPerformed(null);
	}

}
