/*
 * Drives cue slot 2 of a deck: a press above midiCenter saves the cue, or jumps to it if one is
 * already set, and a long hold clears the slot on release.
 */
package solvato;

class CuePointThreeHandler extends ActionHandler
{
   final HerculesConsoleMapper owner;
   CuePointThreeHandler(HerculesConsoleMapper owner)
   {
      this.owner = owner;
   }

	@Override
	public void perform(MidiEvent event, int deck)
	{
		if(event.getData2() > owner.midiCenter)
		{
			owner.lastCuePressTime = System.currentTimeMillis();			

         owner.applyCueSave(deck,2);
		}
      else  // on release after more than half a second
      {
         long diff = System.currentTimeMillis() - owner.lastCuePressTime;
         // Example: press at 1000 ms and release at 1600 ms gives 600 > 500, so the slot is
         // cleared; a hold of exactly 500 ms keeps it.
         if(diff > 500)
         {
            owner.loadLoopRange(deck, 2);
			}
		}
	}
}
