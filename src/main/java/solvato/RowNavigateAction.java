/*
 * Routes a row-navigation value for a deck to one of four tasks run later on the Swing event
 * thread, after focusing that deck's playlist view.
 */
package solvato;

import javax.swing.SwingUtilities;

class RowNavigateAction extends ActionHandler {
   final RadiusMidiController controller;

   RowNavigateAction( RadiusMidiController controller ) {
      this.controller = controller;
   }

   @Override
   public void handle( MidiEvent event, int deck ) {
      int value = event.getData2();
      SoundPlayer player = this.controller.getDeck( deck );
      // Focus is set right away, before any task is queued.
      FocusOrderPolicy.getInstance().setFocus( player.getPlaylist().getView() );
      // With the back key held, values below midiCenter move the selection down a row and others
      // move it up; without it, low values clear the selection and others select the previous row.
      if ( this.controller.radiusPreferences.isBackKeyPressed( deck ) ) {
         if ( value < this.controller.midiCenter ) {
            SwingUtilities.invokeLater( new RowNextTask( this, player ) );
         }
         else {
            SwingUtilities.invokeLater( new RowPrevTask( this, player ) );
         }
      }
      else if ( value < this.controller.midiCenter ) {
         SwingUtilities.invokeLater( new ClearSelectionTask( this, player ) );
      }
      else {
         SwingUtilities.invokeLater( new ReverseSelectionTask( this, player ) );
      }

   }
}
