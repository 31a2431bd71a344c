/*
 * Queues a click of the deck's play button on the Swing event thread, at most once until
 * DeferredResumeAction clears clickPending.
 */
package solvato;

import javax.swing.SwingUtilities;

class DeferredClickAction extends ActionHandler {
   final MidiConsoleBinding controller;

   DeferredClickAction( MidiConsoleBinding controller ) {
      this.controller = controller;
   }

   @Override
   public void handle( MidiEvent event, int deck ) {
      // Events that arrive while a click is pending are dropped.
      if ( !this.controller.clickPending ) {
         SwingUtilities.invokeLater( new DeferredClickTask( this, deck ) );
         this.controller.clickPending = true;
      }
   }
}
