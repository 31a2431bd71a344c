package com.solvato.midi.totalcontrol;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.prefs.PreferenceChangeEvent;

/**
 * Typed access to the user preferences with regards to controller modes.
 */
public class MidiPreferences_TotalControl extends MidiPreferences {

  /**
   * Created lazily by getInstance; synchronized access there keeps it to one instance.
   */
  private static MidiPreferences_TotalControl instance = null;

  private MidiPreferences_TotalControl() {
    super();
    init();
  }

  /**
   * Get the single instance of this class.
   */
  public synchronized static MidiPreferences_TotalControl getInstance() {
    if (instance == null) {
      instance = new MidiPreferences_TotalControl();
    }
    return instance;
  }

  private void init() {
  }

  @Override
  protected int getKeyCount() {
    // Kept equal to the two keys re-put in createDefaultPreferences below.
    return 2;
  }

  @Override
  protected void createDefaultPreferences() {
    // Puts back the values just read, so absent keys get PITCH_BUTTON_MODE_0 and false.
    setPitchButtonMode(getPitchButtonMode());
    setDisableCrossfader(isDisableCrossfafer());
  }

  public final static String KEY_DISABLE_CROSSFADER = "disable_crossfader";

  public boolean isDisableCrossfafer() {
    return d.getBoolean(KEY_DISABLE_CROSSFADER, false);
  }

  public void setDisableCrossfader(boolean value) {
    d.putBoolean(KEY_DISABLE_CROSSFADER, value);
  }

  // **************************************************************************

  public final static String KEY_DISABLE_JOGWHEELS = "disable_jogwheels";

  public boolean isDisableJogwheels() {
    // Not re-put in createDefaultPreferences, so it is not among the counted keys.
    return d.getBoolean(KEY_DISABLE_JOGWHEELS, false);
  }

  public void setDisableJogwheels(boolean value) {
    d.putBoolean(KEY_DISABLE_JOGWHEELS, value);
  }

  public final static String KEY_PITCH_BUTTON_MODE = "pitch_button_mode";
  public final static int PITCH_BUTTON_MODE_0 = 0;
  public final static int PITCH_BUTTON_MODE_1 = 1;
  public final static int PITCH_BUTTON_MODE_2 = 2;
  public final static int PITCH_BUTTON_MODE_3 = 3;

  public int getPitchButtonMode() {
    return d.getInt(KEY_PITCH_BUTTON_MODE, PITCH_BUTTON_MODE_0);
  }

  /**
   * Any int is put unchecked; the defined modes are 0 to 3.
   */
  public void setPitchButtonMode(int mode) {
    d.putInt(KEY_PITCH_BUTTON_MODE, mode);
  }

  @Override
  public void preferenceChange(PreferenceChangeEvent e) {
  }

  public final static String KEY_SOUNDPLAYER_FOR_LOAD = "soundplayer_for_load";

  /**
   * Set the soundplayer the next loaded song should be loaded to.
   *
   * @param value number of the soundplayer
   */
  public void setSoundplayerForLoad(int value) {
    d.putInt(KEY_SOUNDPLAYER_FOR_LOAD, value);
  }

  /**
   * Get the soundplayer the next loaded song should be loaded to.
   *
   * @return number of the soundplayer, 1 by default
   */
  public int getSoundplayerForLoad() {
    // Defaults to player 1 until a player has been set.
    return d.getInt(KEY_SOUNDPLAYER_FOR_LOAD, 1);
  }

  public final static String KEY_CONTROL_AUTO_DJ = "control_auto_dj";

  public void setControlAutoDJ(boolean value) {
    d.putBoolean(KEY_CONTROL_AUTO_DJ, value);
  }

  public boolean isControlAutoDJ() {
    return d.getBoolean(KEY_CONTROL_AUTO_DJ, false);
  }
}
