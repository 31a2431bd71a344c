/*
 * Switches key pitchKeyLeft on for a value of exactly 1, off otherwise.
 */
package solvato;

class ChannelToggleNine implements ValueListener{
   final Bcd2000Controller o;

   ChannelToggleNine(Bcd2000Controller owner){
      this.o=owner;
   }

   public void apply(int value){

      o.setKeyState( o.pitchKeyLeft, value==1);
   }
}
