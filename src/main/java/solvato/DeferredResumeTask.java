package solvato;

class DeferredResumeTask implements Runnable {
   final int deck;
   final DeferredResumeAction owner;

   DeferredResumeTask( DeferredResumeAction owner, int deck ) {
      this.owner = owner;
      this.deck = deck;
   }

   @Override
   public void run() {
      // Runs later on the Swing event thread and clicks the cue button.
      this.owner.controller.getDeck( this.deck ).getCueButton().doClick( 0 );
   }
}
