/*
 * Queues focus onto the file archive table on the Swing event thread, then sets the mapper's
 * shared scratch state from the button value.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import javax.swing.SwingUtilities;

class FocusTableHandler extends ActionHandler
{
   final HerculesConsoleMapper owner;
   FocusTableHandler(HerculesConsoleMapper owner)
   {
      this.owner = owner;
   }

   @Override
   public void perform(MidiEvent event, int deck)
   {
      // switch GUI focus within Swing event queue
      SwingUtilities.invokeLater(new FocusTableRunnable(this));

      // At or above midiMax, scratch turns on and the static midiMode is forced to 1; lower values
      // restore the console's preferred MIDI mode.
      if(event.getData2() >= owner.midiMax)
      {
         owner.scratchActive = true;
         HerculesConsoleMapper.midiMode = 1;
      } else
      {
         owner.scratchActive = false;
         HerculesConsoleMapper.midiMode = MidiPreferences_HerculesConsole.getInstance().getConsoleMidiMode();
      }
	}

}
