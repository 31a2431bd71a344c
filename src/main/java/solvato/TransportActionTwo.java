/*
 * Above the controller's touchThreshold, flips the fading controller's TOV button and copies its
 * new selection onto tovButtonKey. Values at or below the threshold are ignored.
 */
package solvato;

class TransportActionTwo extends ActionHandler {
   final Bcd2000Controller o;

   TransportActionTwo(Bcd2000Controller owner){
      this.o=owner;
   }

   @Override
   public void handle(MidiEvent event, int controller){
		int value = event.getData2();
		TovButton tovButton = MixerPanel2.getInstance().getCenterPanel().getFadingController().getTovButton();
		if (value > o.touchThreshold){
		tovButton.setSelected(!tovButton.isSelected());
		o.setKeyState(o.tovButtonKey,tovButton.isSelected());
		}
   }
}
