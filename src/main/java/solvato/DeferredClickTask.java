/*
 * Clicks the play button of the stored deck, kept in the field named row, with doClick(0);
 * DeferredClickAction queues it.
 */
package solvato;

class DeferredClickTask implements Runnable {
   final int row;
   final DeferredClickAction owner;

   DeferredClickTask( DeferredClickAction owner, int row ) {
      this.owner = owner;
      this.row = row;
   }

   @Override
   public void run() {
      this.owner.controller.getDeck( this.row ).getPlayButton().doClick( 0 );
   }
}
