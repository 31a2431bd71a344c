/*
 * Receiver for the first Hercules DJ Console. It creates a HerculesMk1ControlMap only when the
 * stored MIDI mapping preference holds this class's name. It builds its action map from a
 * HerculesConsoleMapping on the first getActionMap call.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class HerculesDjConsoleReceiver extends AbstractMidiReceiver {
    public HerculesDjConsoleReceiver() {
        // The class name is compared exactly, so any other mapping value leaves the mapping field
        // untouched here.
        if (MidiPreferences.getInstance().getMidiMapping().equals(HerculesDjConsoleReceiver.class.getName())) {
            this.mapping = new HerculesMk1ControlMap(getDeviceKey());
        }
    }

    @Override
    public String getDeviceKey() {
        return "hercules_dj_console";
    }

    @Override
    public ActionMap getActionMap() {
        // The map is cached, so a HerculesConsoleMapping is built at most once per receiver and
        // later calls return the same map.
        if (this.actionMap == null) {
            this.actionMap = new HerculesConsoleMapping(this.receiver, 1).getActionMap();
        }
        return this.actionMap;
    }

    @Override
    public void close() {
        logger.info("Close HerculesDJControlleReceiver");
        super.close();
    }

    @Override
    public String getDeviceName() {
        return "Hercules DJ Console";
    }
}
