/*
 * Provides this controller's receiver: its device key and display name, a default mapping table
 * when the MIDI preferences select this class, an action map built once on demand through a
 * VestaxConsoleReceiver, and lights-off when closing.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class VestaxTr1Receiver extends MidiReceiverFactoryBase
{
    private VestaxConsoleReceiver actionMapper;
    
    public VestaxTr1Receiver() {
        // The stored mapping setting is compared with this class's fully qualified name. In any
        // other case this constructor sets no mapping.
        if (MidiPreferences.getInstance().getMidiMapping().equals(VestaxTr1Receiver.class.getName())) {
            this.mapping = new VestaxTr1Mappings(this.getDeviceKey());
        }
    }
    
    @Override
    public String getDeviceKey() {
        return "vestax_tr1";
    }
    
    @Override
    public ActionMap getActionMap() {
        // Built on the first call and cached, so later calls return the same map. actionMapper
        // exists only after that first call.
        if (this.actionMap == null) {
            this.actionMapper = new VestaxConsoleReceiver(this.receiver, 1);
            this.actionMap = this.actionMapper.getActionMap();
        }
        return this.actionMap;
    }
    
    @Override
    public void close() {
        logger.info("Close VestaxVCI100 Receiver");
        // If getActionMap was never called there is no mapper and no lights-off is sent. Otherwise
        // the lights are switched off before super.close().
        if (this.actionMapper != null) {
            this.actionMapper.sendAllLightsOff();
        }
        super.close();
    }
    
    @Override
    public String getDeviceName() {
        return "Vestax TR1";
    }
}
