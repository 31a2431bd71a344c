/*
 * Receiver for the Hercules DJ Console MK2. It creates a HerculesMk2ControlMap only when the MIDI
 * mapping preference names this class. It builds its action map from a HerculesConsoleReceiver2 on
 * first request and caches it.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class HerculesMk2Receiver extends AbstractMidiReceiver {
    public HerculesMk2Receiver() {
        if (MidiPreferences.getInstance().getMidiMapping().equals(HerculesMk2Receiver.class.getName())) {
            this.mapping = new HerculesMk2ControlMap(getDeviceKey());
        }
    }

    @Override
    public String getDeviceKey() {
        // The constructor uses this key when it creates the control map.
        return "hercules_mk2";
    }

    @Override
    public ActionMap getActionMap() {
        // Built once; later calls return the cached map.
        if (this.actionMap == null) {
            this.actionMap = new HerculesConsoleReceiver2(this.receiver, 1).getActionMap();
        }
        return this.actionMap;
    }

    @Override
    public void close() {
        logger.info("Close MidiReceiver for Hercules MK2");
        super.close();
    }

    @Override
    public String getDeviceName() {
        return "Hercules DJ Console MK2";
    }
}
