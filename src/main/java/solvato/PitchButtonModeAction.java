/*
 * On a press above midiCenter, flips the pitch-button mode held in the shared MIDI preferences
 * instance; lower values leave it alone.
 */
package solvato;

import com.solvato.midi.americanAudio.radius1000.MidiPreferences_AmericanAudio_Radius1000;

class PitchButtonModeAction extends ActionHandler {
   final RadiusMidiController controller;

   PitchButtonModeAction( RadiusMidiController controller ) {
      this.controller = controller;
   }

   @Override
   public void handle( MidiEvent event, int deck ) {
      if ( event.getData2() > this.controller.midiCenter ) {
         // Mode 0 becomes 1, and any other stored mode, not only 1, becomes 0.
         if ( MidiPreferences_AmericanAudio_Radius1000.getInstance().getPitchButtonMode() == 0 ) {
            MidiPreferences_AmericanAudio_Radius1000.getInstance().setPitchButtonMode( 1 );
         }
         else {
            MidiPreferences_AmericanAudio_Radius1000.getInstance().setPitchButtonMode( 0 );
         }
      }
   }
}
