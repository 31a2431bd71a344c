/*
 * Toggles the left monitor state button for controller 1 or the right one for controller 2 when
 * the second data byte is above 64. Other controllers and values leave both buttons unchanged.
 */
package solvato;

class MuteActionPanel extends ActionHandler {
   final Bcd2000Controller o;

   MuteActionPanel(Bcd2000Controller owner){
      this.o=owner;
   }

   @Override
   public void handle(MidiEvent event, int controller){
		int value = event.getData2();
		if (controller==1) {
			MonitorToggleButton toggle = MixerPanel2.getInstance().getCenterPanel().getLeftState();
         if (value > 64) toggle.setSelected(!toggle.isSelected());
		}else if (controller==2) {
			MonitorToggleButton toggle = MixerPanel2.getInstance().getCenterPanel().getRightState();
         if (value > 64) toggle.setSelected(!toggle.isSelected());
		}
   }
}
