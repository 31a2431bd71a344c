/*
 * When the second data byte is above 64, clicks the pitch switch buttons of both decks. It then
 * turns the sync button LED key on only when the left button's initialize() returns 1.
 */
package solvato;

class SyncActionPanel extends ActionHandler {
   final Bcd2000Controller o;

   SyncActionPanel(Bcd2000Controller owner){
      this.o=owner;
   }

   @Override
   public void handle(MidiEvent event, int controller){
      int value = event.getData2();
      if (value > 64){
          //--toggle hot grid for both decks
          PitchSwitchButton grid = o.getLeftDeck().getPitchSwitchButton(); 
          grid.doClick();
          o.getRightDeck().getPitchSwitchButton().doClick();
          o.setKeyState(HerculesConsoleReceiver2.syncButtonLed, grid.initialize()==1);
      }
   }
}
