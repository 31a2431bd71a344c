/*
 * When the jog is let go, ends that deck's jog and marks it untouched, but only while
 * consoleMidiMode is 0.
 */
package solvato;

class JogTouchOffHandler extends ActionHandler
{
   final HerculesConsoleMapper owner;
   JogTouchOffHandler(HerculesConsoleMapper owner)
   {
      this.owner = owner;
   }

   @Override
   public void perform(MidiEvent event, int deck)
   {
      if(HerculesConsoleMapper.consoleMidiMode != 0)
      {
         return;
      }
      owner.releaseJogTouch(deck);
	}
}
