/*
 * On a full press, toggles the deck's jog mode between 0 and 2 through MidiControllerBase and
 * shows the result on that deck's jog LED.
 */
package solvato;

class CycleStateAction extends ActionHandler {
   final MidiConsoleBinding controller;

   CycleStateAction( MidiConsoleBinding controller ) {
      this.controller = controller;
   }

   @Override
   public void handle( MidiEvent event, int deck ) {
      if ( event.getData2() >= this.controller.midiMax ) {
         int mode;
         // Any mode other than 0 or 2 also falls back to 0, so mode 1 becomes 0 and then 2 on the
         // next press.
         switch ( MidiControllerBase.getJogMode(deck) ) {
            case 0:
               mode = 2;
               break;
            case 2:
               mode = 0;
               break;
            default:
               mode = 0;
               break;
         }

         MidiControllerBase.setJogMode(mode, deck);
         // Deck 1 drives jogLedLeft and every other deck number jogLedRight; the LED is lit only
         // when the mode read back is 2.
         if ( deck == 1 ) {
            this.controller.setToggleSelected( this.controller.jogLedLeft, MidiControllerBase.getJogMode(deck) == 2 );
         }
         else {
            this.controller.setToggleSelected( this.controller.jogLedRight, MidiControllerBase.getJogMode(deck) == 2 );
         }
      }
   }
}
