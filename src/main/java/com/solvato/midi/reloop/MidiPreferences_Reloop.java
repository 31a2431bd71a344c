/*
 * Singleton that holds this controller's mode settings. Each setting has a string key constant and
 * a typed getter and setter that call the inherited d; every getter passes a fallback value as its
 * second argument. Integer settings come with named mode constants. The jog mode is the exception
 * to one-key-per-setting: it is stored once per player under a prefixed key.
 */
package com.solvato.midi.reloop;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.prefs.PreferenceChangeEvent;

/**
 * Typed access to the user preferences with regards to controller modes.
 */
public class MidiPreferences_Reloop extends MidiPreferences {

  private static MidiPreferences_Reloop instance = null;

  private MidiPreferences_Reloop() {
    super();
    init();
  }

  /**
   * Get the single instance of this class.
   */
  public synchronized static MidiPreferences_Reloop getInstance() {
    // The instance is created lazily inside a synchronized static method, so concurrent first
    // calls still build only one instance.
    if (instance == null) {
      instance = new MidiPreferences_Reloop();
    }
    return instance;
  }

  private void init() {
  }

  @Override
  protected int getKeyCount() {
    // Reports one key, matching the single setting that createDefaultPreferences writes.
    return 1;
  }

  @Override
  protected void createDefaultPreferences() {
    // Writes back whatever isSwapPitchVolume returns (its fallback is false), so this key gets
    // written without changing the value the getter reports.
    setSwapPitchVolume(isSwapPitchVolume());
  }

  public final static String KEY_SWAP_PITCH_VOL = "change_pitch_vol_allocation";

  public boolean isSwapPitchVolume() {
    return d.getBoolean(KEY_SWAP_PITCH_VOL, false);
  }

  public void setSwapPitchVolume(boolean value) {
    d.putBoolean(KEY_SWAP_PITCH_VOL, value);
  }

  public final static String KEY_USE_TRACK_BUTTONS_FOR_SEARCHING = "use_track_buttons_for_searching";

  public void setUseTrackButtonsForSearching(boolean value) {
    d.putBoolean(KEY_USE_TRACK_BUTTONS_FOR_SEARCHING, value);
  }

  public boolean isUseTrackButtonsForSearching() {
    // The fallback is true, as it is for EQ mode; the swap flag falls back to false.
    return d.getBoolean(KEY_USE_TRACK_BUTTONS_FOR_SEARCHING, true);
  }

  // *** EQUALIZER FX MODE ****************************************************

  public final static String KEY_EQ_FX_MODE = "change_eq_fx_mode";

  @Override
  public boolean isEqMode() {
    return d.getBoolean(KEY_EQ_FX_MODE, true);
  }

  @Override
  public void setEqMode(boolean value) {
    d.putBoolean(KEY_EQ_FX_MODE, value);
  }

  // **************************************************************************

  public final static String KEY_MIDI_MODE = "change_midi_mode";
  public final static int MIDI_MODE_NORMAL = 0;
  public final static int MIDI_MODE_ALTERNATE = 1;

  public int getMidiMode() {
    return d.getInt(KEY_MIDI_MODE, MIDI_MODE_NORMAL);
  }

  public void setMidiMode(int value) {
    // There is no range check, so any int is stored, not just MIDI_MODE_NORMAL or
    // MIDI_MODE_ALTERNATE.
    d.putInt(KEY_MIDI_MODE, value);
  }

  @Override
  public void preferenceChange(PreferenceChangeEvent e) {
  }

  public void setSampleCueMode(int value) {
    d.putInt(KEY_SAMPLE_CUE_MODE, value);
  }

  public int getSampleCueMode() {
    // KEY_SAMPLE_CUE_MODE is declared further down, but as a compile-time constant it can be used
    // here regardless of declaration order.
    return d.getInt(KEY_SAMPLE_CUE_MODE, SAMPLE_CUE_MODE_NORMAL);
  }

  public final static String KEY_SAMPLE_CUE_MODE = "sample_cue_mode";
  public final static int SAMPLE_CUE_MODE_NORMAL = 0;
  public final static int SAMPLE_CUE_MODE_ALTERNATE = 1;

  // ***Dir Files Mode
  public final static String KEY_DIR_FILES_MODE = "dir_files_mode";

  public void setDirFilesMode(int value) {
    d.putInt(KEY_DIR_FILES_MODE, value);
  }

  public int getDirFilesMode() {
    // The fallback is DIR_FILES_MODE_1, not mode 0.
    return d.getInt(KEY_DIR_FILES_MODE, DIR_FILES_MODE_1);
  }

  public final static int DIR_FILES_MODE_0 = 0;
  public final static int DIR_FILES_MODE_1 = 1;
  public final static int DIR_FILES_MODE_2 = 2;
  public final static int DIR_FILES_MODE_3 = 3;
  public final static int DIR_FILES_MODE_4 = 4;
  public final static int DIR_FILES_MODE_5 = 5;
  // ***Focus Tabelle
  public final static String KEY_FOCUS_TABLE = "focus_table";

  public void setFocusTable(int value) {
    d.putInt(KEY_FOCUS_TABLE, value);
  }

  public int getFocusTable() {
    return d.getInt(KEY_FOCUS_TABLE, 3);
  }

  public final static int FOCUS_TABLE_0 = 0;
  public final static int FOCUS_TABLE_1 = 1;
  public final static int FOCUS_TABLE_2 = 2;

  // ***Jogwheel Modes
  public final static String KEY_JOGMODE_PREFIX = "jogmode.";

  @Override
  public void setJogMode(int playerNumber, int value) {
    // The key joins the prefix and the player number, so player 2 gives "jogmode.2" and each
    // player keeps its own mode. getJogMode builds the same key and uses 0 as its fallback.
    d.putInt(KEY_JOGMODE_PREFIX + playerNumber, value);
  }

  @Override
  public int getJogMode(int playerNumber) {
    return d.getInt(KEY_JOGMODE_PREFIX + playerNumber,
        0);
  }
}
