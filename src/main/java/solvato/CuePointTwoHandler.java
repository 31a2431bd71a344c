/*
 * Drives cue slot 1 of a deck: a press above midiCenter saves the cue, or jumps to it if one is
 * already set, and a long hold clears the slot on release.
 */
package solvato;

class CuePointTwoHandler extends ActionHandler
{
   final HerculesConsoleMapper owner;
   CuePointTwoHandler(HerculesConsoleMapper owner)
   {
      this.owner = owner;
   }

	@Override
	public void perform(MidiEvent event, int deck)
	{
		if(event.getData2() > owner.midiCenter)
		{
			owner.lastCuePressTime = System.currentTimeMillis();			

         owner.applyCueSave(deck,1);
		}
      else  // on release after more than half a second
      {
         long diff = System.currentTimeMillis() - owner.lastCuePressTime;
         // The strict comparison means a hold of exactly 500 ms still leaves the saved cue in
         // place; only longer holds clear it.
         if(diff > 500)
         {
            owner.loadLoopRange(deck, 1);
			}
		}
	
	}
}
