/*
 * Ignores the MIDI event and deck and fires the key mapping's sample slot 3 off action with a null
 * event.
 */
package solvato;

class SamplePlayerSlot3OffHandler extends ActionHandler
{
   final HerculesConsoleMapper owner;
   SamplePlayerSlot3OffHandler(HerculesConsoleMapper owner)
   {
      this.owner = owner;
   }

	@Override
	public void perform(MidiEvent event, int deck)
	{
      KeyMappingManager.getInstance().getActionMap().get(KeyActionId.ACTION_SAMPLEPLAYER_SLOT3_OFF.id).actionPerformed(null);
	}

}
