/*
 * Singleton that holds this controller's mode flags: cue scratch, master level display, left and
 * right fader start, and jogwheel touch. Each flag is a boolean under its own string key, with a
 * getter and setter that call the inherited d. Every getter passes a fallback as its second
 * argument: false for every flag except the touchable jogwheel, which falls back to true.
 */
package com.solvato.midi.synq.dmc2000;

import com.solvato.preferences.midi.MidiPreferences;

/**
 * Typed access to the user preferences with regards to controller modes.
 */
public class MidiPreferences_Synq_DMC2000 extends MidiPreferences {

  private static MidiPreferences_Synq_DMC2000 instance = null;

  private MidiPreferences_Synq_DMC2000() {
    super();
    init();
  }

  /**
   * Get the single instance of this class.
   */
  public synchronized static MidiPreferences_Synq_DMC2000 getInstance() {
    // Synchronized lazy creation: the first call builds the instance, and later calls return the
    // same one.
    if (instance == null) {
      instance = new MidiPreferences_Synq_DMC2000();
    }
    return instance;
  }

  private void init() {
  }

  // **************************************************************************

  public final static String KEY_CUE_SCRATCH_MODE = "cue_scratch_mode";

  public void setCueScratchMode(boolean value) {
    d.putBoolean(KEY_CUE_SCRATCH_MODE, value);
  }

  public boolean isCueScratchMode() {
    return d.getBoolean(KEY_CUE_SCRATCH_MODE, false);
  }

  // **************************************************************************

  public final static String KEY_SHOW_MASTER_LEVELS = "show_master_levels";

  public void setShowMasterLevels(boolean value) {
    d.putBoolean(KEY_SHOW_MASTER_LEVELS, value);
  }

  public boolean isShowMasterLevels() {
    return d.getBoolean(KEY_SHOW_MASTER_LEVELS, false);
  }

  // **************************************************************************

  public final static String KEY_FADERSTART_LEFT = "faderstart_left";

  /**
   * Left and right fader start use separate keys, so each side is toggled on its own.
   */
  public void setFaderstartLeft(boolean value) {
    d.putBoolean(KEY_FADERSTART_LEFT, value);
  }

  public boolean isFaderstartLeft() {
    return d.getBoolean(KEY_FADERSTART_LEFT, false);
  }

  // **************************************************************************

  public final static String KEY_FADERSTART_RIGHT = "faderstart_right";

  public void setFaderstartRight(boolean value) {
    d.putBoolean(KEY_FADERSTART_RIGHT, value);
  }

  public boolean isFaderstartRight() {
    return d.getBoolean(KEY_FADERSTART_RIGHT, false);
  }

  // **************************************************************************

  public final static String KEY_TOUCHABLE_JOGWHEEL = "touchable_jogwheel";

  public void setTouchableJogwheel(boolean value) {
    d.putBoolean(KEY_TOUCHABLE_JOGWHEEL, value);
  }

  public boolean isTouchableJogwheel() {
    // This is the only flag here whose fallback is true.
    return d.getBoolean(KEY_TOUCHABLE_JOGWHEEL, true);
  }
}
