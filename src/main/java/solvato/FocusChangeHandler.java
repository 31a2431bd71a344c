/*
 * Moves GUI focus onward from the focus policy's current component: a value below midiCenter moves
 * it forward, and any other value moves it backward.
 */
package solvato;

import java.awt.Component;

class FocusChangeHandler extends ActionHandler
{
   final HerculesConsoleMapper owner;
   FocusChangeHandler(HerculesConsoleMapper owner)
   {
      this.owner = owner;
   }

   @Override
   public void perform(MidiEvent event, int deck)
   {
      Component current = FocusOrderPolicy.getInstance().getCurrentComponent();
      
      // A value exactly at midiCenter counts as backward.
      if(event.getData2() < owner.midiCenter)
        current.transferFocus();
      else
        current.transferFocusBackward();
	}
}
