/*
 * Supplies a fixed device key and name, builds Radius1000Mappings only when the MIDI preferences
 * select it, creates the RadiusMidiController on the first action map request, and shuts things
 * down on close.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class Radius1000Receiver extends AbstractMidiReceiver {
    private RadiusMidiController controller;

    public Radius1000Receiver() {
        Class mappingClass = Radius1000Receiver.class;
        // Only when the stored mapping name equals this class's full name is the Radius1000
        // mapping created; otherwise the mapping field is left as it is.
        if(MidiPreferences.getInstance().getMidiMapping().equals(mappingClass.getName())) {
            this.mapping = new Radius1000Mappings(this.getDeviceKey());
        }

    }

    @Override
    public String getDeviceKey() {
        return "aa_radius1000";
    }

    @Override
    public ActionMap getActionMap() {
        if(this.actionMap == null) {
            this.controller = new RadiusMidiController(this.receiver, 1);
            this.actionMap = this.controller.getActionMap();
        }

        return this.actionMap;
    }

    @Override
    public void close() {
        this.logger.info("Close AmericanAudio Radius1000 Receiver");
        // LEDs are switched off before the receiver closes, since the controller was built around
        // that receiver.
        if(this.controller != null) {
            this.controller.turnOffNoteLeds();
        }

        MidiManager.closed = true;
        if(this.receiver != null) {
            this.receiver.close();
        }

        if(this.midiDevice != null) {
            this.midiDevice.close();
        }

    }

    @Override
    public String getDeviceName() {
        return "American Audio Radius 1000/2000";
    }
}
