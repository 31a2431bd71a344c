/*
 * Turns a jog movement into a signed step and routes it by the static consoleMidiMode. Mode 0
 * bends pitch, 1 browses folders and 2 browses the playlist. Any other mode does nothing.
 */
package solvato;

class JogPitchBendHandler extends ActionHandler
{
   final HerculesConsoleMapper owner;
   JogPitchBendHandler(HerculesConsoleMapper owner)
   {
      this.owner = owner;
   }

   @Override
   public  void perform(MidiEvent event, int deck)
   {
      // Data2 below 64 steps forward, otherwise it counts back from 128: 3 gives 3 and 125 gives
      // -3.
      int value = HerculesConsoleMapper.jogValueOf(owner, event);
      
      if(owner.scratchActive)
      {
         // Active scratch replaces the deck with -1 in every mode.
         deck = -1;
      }
         
      if(HerculesConsoleMapper.consoleMidiMode == 0)
      {
         owner.pitchJog(deck, value);
      } 
      else if(HerculesConsoleMapper.consoleMidiMode == 1)
      {
         MidiConsoleBinding.setScratchMode(false);
         owner.browseFolders(deck, value);
         MidiConsoleBinding.setScratchMode(true);
      }
      else if(HerculesConsoleMapper.consoleMidiMode == 2)
      {
         MidiConsoleBinding.setScratchMode(false);
         owner.browsePlaylist(deck, value);
         MidiConsoleBinding.setScratchMode(true);
      }
	}
}
