/*
 * Ignores the MIDI event and deck and fires the key mapping's sample slot 4 off action with a null
 * event.
 */
package solvato;

class SamplePlayerSlot4OffHandler extends ActionHandler
{
   final HerculesConsoleMapper owner;
   SamplePlayerSlot4OffHandler(HerculesConsoleMapper owner)
   {
      this.owner = owner;
   }

	@Override
	public void perform(MidiEvent event, int deck)
	{
      KeyMappingManager.getInstance().getActionMap().get(KeyActionId.ACTION_SAMPLEPLAYER_SLOT4_OFF.id).actionPerformed(null);
	}

}
