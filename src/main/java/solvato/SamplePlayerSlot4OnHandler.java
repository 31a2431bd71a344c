/*
 * Ignores the MIDI event and deck and fires the key mapping's sample slot 4 on action with a null
 * event.
 */
package solvato;

class SamplePlayerSlot4OnHandler extends ActionHandler
{
   final HerculesConsoleMapper owner;
   SamplePlayerSlot4OnHandler(HerculesConsoleMapper owner)
   {
      this.owner = owner;
   }

	@Override
	public void perform(MidiEvent event, int deck)
	{
      KeyMappingManager.getInstance().getActionMap().get(KeyActionId.ACTION_SAMPLEPLAYER_SLOT4_ON.id).actionPerformed(null);
	}

}
