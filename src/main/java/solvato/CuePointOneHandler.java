/*
 * Drives cue slot 0 of a deck: a press above midiCenter saves the cue, or jumps to it if one is
 * already set, and a long hold clears the slot on release.
 */
package solvato;

class CuePointOneHandler extends ActionHandler
{
   final HerculesConsoleMapper owner;
   CuePointOneHandler(HerculesConsoleMapper owner)
   {
      this.owner = owner;
   }

	@Override
	public void perform(MidiEvent event, int deck)
	{
		if(event.getData2() > owner.midiCenter)
		{
			owner.lastCuePressTime = System.currentTimeMillis();
			
         owner.applyCueSave(deck,0);
		}
      else  // on release after more than half a second
      {
         // lastCuePressTime is one field on the mapper, so a press on any cue pad of either deck
         // restarts this timer.
         long diff = System.currentTimeMillis() - owner.lastCuePressTime;
         if(diff > 500)
         {
            owner.loadLoopRange(deck, 0);
			}
		}
	}
}
