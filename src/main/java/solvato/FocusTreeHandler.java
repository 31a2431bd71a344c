/*
 * Queues focus onto the file archive group tree on the Swing event thread, then sets the mapper's
 * scratch state from the button value, as the table handler does.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import javax.swing.SwingUtilities;

class FocusTreeHandler extends ActionHandler
{
   final HerculesConsoleMapper owner;
   FocusTreeHandler(HerculesConsoleMapper owner)
   {
      this.owner = owner;
   }

   @Override
   public void perform(MidiEvent event, int deck)
   {
      // switch GUI focus within Swing event queue
      SwingUtilities.invokeLater(new FocusTreeRunnable(this));

      if(event.getData2() >= owner.midiMax)
      {
         // Nothing in this handler clears scratchRequested, and its field starts true, so each
         // release below midiMax toggles the selected folder.
         owner.scratchRequested = true;
          
         owner.scratchActive = true;
         HerculesConsoleMapper.midiMode = 1;
      } else
      {
         owner.scratchActive = false;
         HerculesConsoleMapper.midiMode = MidiPreferences_HerculesConsole.getInstance().getConsoleMidiMode();
         
         if(owner.scratchRequested)
         {
            owner.toggleSelectedFolder();
         }
      }
	}
}
