/*
 * Exposes a BCD3000 under the device name and key returned below, reusing the BCD2000 mapping and
 * controller. The mapping is swapped in at construction when the preferences select this class,
 * and the action map is built on the first request.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class Bcd3000Receiver extends MidiReceiverFactoryBase {

    @Override
    public String getDeviceName() {
        return "Behringer BCD3000";
    }

    @Override
    public String getDeviceKey() {
        return "bcd3000";
    }

    public Bcd3000Receiver() {
        super();

        // The stored MIDI mapping preference is compared with this class's full name; if they
        // differ, the mapping left by the base constructor stays in place.
        if (MidiPreferences.getInstance().getMidiMapping().equals(Bcd3000Receiver.class.getName())) {
            mapping = new Bcd2000Mapping(getDeviceKey());
        }
    }

    @Override
    public ActionMap getActionMap() {
        // The map is built once and cached, so later calls return the same map even if receiver
        // changes afterwards.
        if (actionMap == null) {
            Bcd2000Controller c = new Bcd2000Controller(receiver, 1);
            actionMap = c.getActionMap();
        }
        return actionMap;
    }

    @Override
    public void close() {
        logger.info("Close BCD3000 Receiver");
        // Each handle is checked for null, so close does not fail when the receiver or the device
        // was never set.
        if (receiver != null) {
            receiver.close();
        }
        if (midiDevice != null) {
            midiDevice.close();
        }
    }
}
