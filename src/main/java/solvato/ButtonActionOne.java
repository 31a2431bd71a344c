package solvato;

class ButtonActionOne extends ActionHandler {
   final Bcd2000Controller o;
   ButtonActionOne(Bcd2000Controller owner){

     this.o=owner;
   }

   @Override
   public void handle(MidiEvent event, int controller){
      if (o.actionMode == 0){
         // In action mode 0, jog mode 2 drives the wheel. Jog mode 0 searches unless there is no
         // deck or its play button is in mode 1, which bends the pitch. Other jog modes do nothing.
         int mode = MidiControllerBase.getJogMode(controller);
         SoundPlayer player = o.getPlayer(controller);
         PlayButton2 btn =null;
         if (player !=null){
            btn = player.getPlayButton();
         }
         if (mode == 2){ o.applyJogWheel(event,controller); }else if( mode==0){
            if (btn != null && btn.getButtonMode()!=1){
               o.onSearchJog(controller, event);
            }else{
               o.onPitchJog(controller, event);
            }
         }
      }else if (o.actionMode == 1){
         o.onModeOneAction(controller, event);
      }else if (o.actionMode == 2){
         o.onModeTwoAction(controller, event);
      }
      //mark last state
      o.lastState = Bcd2000Controller.currentState;
   }
}
