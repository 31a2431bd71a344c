/*
 * Turns the value from the deck's loop-beat button into a jump size, writes it into the matching
 * stored deck message and lights that message's LED.
 */
package solvato;

import java.math.BigInteger;

class DeckBeatJumpTask implements Runnable {
   final int deck;
   final LoopRangeHandler owner;

   DeckBeatJumpTask( LoopRangeHandler owner, int deck ) {
      this.owner = owner;
      this.deck = deck;
   }

   @Override
   public void run() {
      double scaledValue = this.owner.controller.getDeck( this.deck ).getLoopBeatButton().initialize();
      // Values under 0.25 scale below 1 and return early, leaving the message and LED untouched.
      if ( scaledValue * 4 < 1 ) {
         return;
      }
      // The value times four is truncated, and jumpSize is 13 plus its bit length: 1.0 gives 4,
      // bit length 3, jumpSize 16; 0.25 gives 1, jumpSize 14.
      int bitLength = BigInteger.valueOf( (int)( scaledValue * 4 ) ).bitLength();
      int jumpSize = 13 + bitLength;
      // Deck 1 updates deckOne; any other deck number updates deckTwo.
      if ( this.deck == 1 ) {
         this.owner.controller.deckOne.setMessage( this.owner.controller.deckOne.getMessage().getChannel(), this.owner.controller.deckOne.getCommand(), jumpSize, this.owner.controller.deckOne.getData1() );
         this.owner.controller.setLed( this.owner.controller.deckOne, true );
      }
      else {
         this.owner.controller.deckTwo.setMessage( this.owner.controller.deckTwo.getMessage().getChannel(), this.owner.controller.deckTwo.getCommand(), jumpSize, this.owner.controller.deckTwo.getData1() );
         this.owner.controller.setLed( this.owner.controller.deckTwo, true );
      }
   }
}
