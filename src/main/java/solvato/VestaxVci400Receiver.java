/*
 * Creates a VestaxVci100Mapping keyed by the device key "vestax_vci_400", but only when the
 * configured MIDI mapping names this class. getActionMap builds an ActionMapFactory on the
 * inherited receiver on its first call and caches the map it returns; close switches the lights
 * off through that factory, if one exists, before the superclass closes.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class VestaxVci400Receiver extends MidiReceiverFactoryBase {
	
	 private ActionMapFactory receiver2;
	 
	public VestaxVci400Receiver() 
	 {	
		Class receiverClass = VestaxVci400Receiver.class;
      	if (MidiPreferences.getInstance().getMidiMapping().equals(receiverClass.getName())) {
			mapping = new VestaxVci100Mapping(this.getDeviceKey());
		}  
		
	 }
	
	 @Override
	 public String getDeviceKey() {
		 return "vestax_vci_400";
	 }
	
	 @Override
	 public ActionMap getActionMap() {
		// lazy initialization
		if (actionMap == null) {
			// init the helper
			receiver2 = new ActionMapFactory(receiver, 1);
			
			actionMap = receiver2.getActionMap();
			
			
		}
		return actionMap;
	 }
	
	 /**
	 * Close the receiver and dispose all the resources.
	 */
	 @Override
	 public void close() {
		 logger.info("Close Vestax VCI-400 Receiver");
		 if (receiver2 != null) {
			 // switch all lights off
			 receiver2.sendAllLightsOff();
		 }
		
		super.close();
	 }
    
     @Override
     public String getDeviceName() {
       return "Vestax VCI-400";
     }
	 
}
