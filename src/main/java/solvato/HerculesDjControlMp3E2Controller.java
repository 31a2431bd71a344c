/*
 * A receiver for this console model that builds its action map lazily from a LoopRangeMidiReceiver
 * on the first getActionMap call and reuses it afterwards. The constructor installs
 * HerculesDjControlMapping only when the MIDI preferences name this class as the mapping. close
 * switches off the console lights if the map was ever built, then closes the receiver and the
 * device, each only if present.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class HerculesDjControlMp3E2Controller extends AbstractMidiReceiver {
    private LoopRangeMidiReceiver mixerController;

    public HerculesDjControlMp3E2Controller() {
        Class mappingClass = HerculesDjControlMp3E2Controller.class;
        if(MidiPreferences.getInstance().getMidiMapping().equals(mappingClass.getName())) {
            this.mapping = new HerculesDjControlMapping(this.getDeviceKey());
        }

    }

    @Override
    public String getDeviceKey() {
        return "hercules_control_dj_mp3_e2";
    }

    @Override
    public ActionMap getActionMap() {
        if(this.actionMap == null) {
            this.mixerController = new LoopRangeMidiReceiver(this.receiver, 1);
            this.actionMap = this.mixerController.getActionMap();
        }

        return this.actionMap;
    }

    @Override
    public void close() {
        this.logger.info("Close " + this.getDeviceName() + "receiver");
        if(this.mixerController != null) {
            this.mixerController.sendAllLightsOff();
        }

        if(this.receiver != null) {
            this.receiver.close();
        }

        if(this.midiDevice != null) {
            this.midiDevice.close();
        }

    }

    @Override
    public String getDeviceName() {
        return "Hercules DJ Control MP3 e2";
    }
}
