/*
 * Ignores the MIDI event and deck and fires the key mapping's sample slot 1 on action with a null
 * event.
 */
package solvato;

class SamplePlayerSlot1OnHandler2 extends ActionHandler
{
   final HerculesConsoleMapper owner;
   SamplePlayerSlot1OnHandler2(HerculesConsoleMapper owner)
   {
      this.owner = owner;
   }

	@Override
	public void perform(MidiEvent event, int deck)
	{
      KeyMappingManager.getInstance().getActionMap().get(KeyActionId.ACTION_SAMPLEPLAYER_SLOT1_ON.id).actionPerformed(null);
	}

}
