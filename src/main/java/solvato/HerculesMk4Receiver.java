/*
 * Receiver for the Hercules DJ Control MK4. It selects HerculesMk4ControlMap when the mapping
 * preference names this class. It builds its action map from a HerculesMk4Surface on first request
 * and keeps that surface so close can turn its lights off.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class HerculesMk4Receiver extends AbstractMidiReceiver {
    /**
     * Stays null until getActionMap first runs.
     */
    private HerculesMk4Surface mk4Surface;

    public HerculesMk4Receiver() {
        if (MidiPreferences.getInstance().getMidiMapping().equals(HerculesMk4Receiver.class.getName())) {
            this.mapping = new HerculesMk4ControlMap(getDeviceKey());
        }
    }

    @Override
    public String getDeviceName() {
        return "Hercules DJ Control MK4";
    }

    @Override
    public ActionMap getActionMap() {
        if (this.actionMap == null) {
            this.mk4Surface = new HerculesMk4Surface(this.receiver, 1);
            this.actionMap = this.mk4Surface.getActionMap();
        }
        return this.actionMap;
    }

    @Override
    public void close() {
        // If the action map was never requested, no surface exists and only the superclass close
        // runs.
        if (this.mk4Surface != null) {
            this.mk4Surface.sendAllLightsOff();
        }
        super.close();
    }

    @Override
    public String getDeviceKey() {
        return "hercules_control_dj_mk4";
    }
}
