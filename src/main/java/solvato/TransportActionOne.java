/*
 * Passes the second data byte to both panels' monitor knobs. Each knob is looked up on first use
 * and kept in the controller's leftLight or rightLight field, so later events skip the lookup.
 */
package solvato;

class TransportActionOne extends ActionHandler {
   final Bcd2000Controller o;

   TransportActionOne(Bcd2000Controller owner){
      this.o=owner;
   }

   @Override
   public void handle(MidiEvent event, int controller){
	   int value = event.getData2();
      if (o.leftLight ==  null){
         o.leftLight = MixerPanel2.getInstance().getLeftPanel().getMonitorKnob();
      }
      if (o.rightLight ==  null){
         o.rightLight = MixerPanel2.getInstance().getRightPanel().getMonitorKnob();
      }
      o.leftLight.setScaledValue2(value);
      o.rightLight.setScaledValue2(value);
   }
}
