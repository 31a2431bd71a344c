/*
 * Queues a DeferredResumeTask for the deck on the Swing event thread and clears clickPending,
 * which lets DeferredClickAction queue its next click.
 */
package solvato;

import javax.swing.SwingUtilities;

class DeferredResumeAction extends ActionHandler {
   final MidiConsoleBinding controller;

   DeferredResumeAction( MidiConsoleBinding controller ) {
      this.controller = controller;
   }

   @Override
   public void handle( MidiEvent event, int deck ) {
      SwingUtilities.invokeLater( new DeferredResumeTask( this, deck ) );
      this.controller.clickPending = false;
   }
}
