/*
 * Defers the deck's pitch update to the Swing event thread by queuing a DeferredTrackSelectTask
 * that keeps the event object itself.
 */
package solvato;

import javax.swing.SwingUtilities;

class DeferredTrackSelectAction extends ActionHandler {
   final RadiusMidiController controller;

   DeferredTrackSelectAction( RadiusMidiController controller ) {
      this.controller = controller;
   }

   @Override
   public void handle( MidiEvent event, int deck ) {
      SwingUtilities.invokeLater( new DeferredTrackSelectTask( this, deck, event ) );
   }
}
