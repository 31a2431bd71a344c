/*
 * Describes a second controller device to the MIDI layer: its display name and preference key, a
 * mapping built from that key, and an action map taken on demand from an EksXp10Receiver. The
 * mapping is created only when the MIDI mapping preference names this class, and close releases
 * the receiver and the device when they exist.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class EksXp10MidiReceiver extends AbstractMidiReceiver {

    public EksXp10MidiReceiver() {

        final String midiMappingName = EksXp10MidiReceiver.class.getName();
        MidiPreferences midiPreferences = MidiPreferences.getInstance();
        final String midiMapping = midiPreferences.getMidiMapping();

        // The check is against the fully qualified class name, so moving or renaming the class
        // means the constructor leaves mapping unassigned.
        if (midiMapping.equals(midiMappingName)) {

            final String deviceKey = getDeviceKey();
            this.mapping = new ControllerMapping(deviceKey);
        }
    }

    @Override
    public void close() {

        logger.info("Close EKS XP-10 MIDI-Receiver");

        if (receiver != null) {

            receiver.close();
        }

        if (midiDevice != null) {

            midiDevice.close();
        }
    }

    @Override
    public String getDeviceName() {
        return "EKS XP-10";
    }

    @Override
    public String getDeviceKey() {
        return "eks_xp10";
    }

    @Override
    public ActionMap getActionMap() {

        // Built on the first call only; later calls return the same map.
        if (actionMap == null) {

            EksXp10Receiver eksXp10Receiver = new EksXp10Receiver(receiver, 1);
            actionMap = eksXp10Receiver.getActionMap();
        }

        return actionMap;
    }

    public MidiConstants getReceiver() {

        return mapping;
    }
}
