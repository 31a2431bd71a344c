/*
 * Ignores the MIDI event and deck and fires the key mapping's sample slot 2 on action with a null
 * event.
 */
package solvato;

class SamplePlayerSlot2OnHandler2 extends ActionHandler
{
   final HerculesConsoleMapper owner;
   SamplePlayerSlot2OnHandler2(HerculesConsoleMapper owner)
   {
      this.owner = owner;
   }

	@Override
	public void perform(MidiEvent event, int deck)
	{
      KeyMappingManager.getInstance().getActionMap().get(KeyActionId.ACTION_SAMPLEPLAYER_SLOT2_ON.id).actionPerformed(null);
	}

}
