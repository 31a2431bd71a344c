/*
 * Connects the MixTrack Pro to the program. The MIDI map is built only when the saved mapping
 * preference names this class. The NumarkDj2goMidiHandler is created on the first getActionMap
 * call, and its lights are switched off on close.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class MixtrackProDevice extends AbstractMidiReceiver {

  private NumarkDj2goMidiHandler device;

  public MixtrackProDevice() {
    if (MidiPreferences.getInstance().getMidiMapping().equals(MixtrackProDevice.class.getName())) {
      this.mapping = new MixtrackProMidiMap(this.getDeviceKey());
    }
  }

  @Override
  public String getDeviceKey() {
    return "numark_mixtrack_pro";
  }

  @Override
  public ActionMap getActionMap() {
    // The handler is built once and its ActionMap reused; before this runs, device stays null and
    // close skips the lights.
    if (actionMap == null) {
      device = new NumarkDj2goMidiHandler(receiver, 1);
      actionMap = device.getActionMap();
    }
    return actionMap;
  }

  @Override
  public void close() {
    logger.info("Close Numark MixTrack Pro");
    if (device != null) {
      device.sendAllLightsOff();
    }
    super.close();
  }

  @Override
  public String getDeviceName() {
    return "Numark MixTrack Pro";
  }
}
