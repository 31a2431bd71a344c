package com.solvato.midi.vestax.vci100;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.prefs.PreferenceChangeEvent;

/**
 * Typed access to the user preferences with regards to controller modes.
 */
public class MidiPreferences_VestaxConsole extends MidiPreferences {

  private static MidiPreferences_VestaxConsole instance = null;

  /**
   * Created only through getInstance, which keeps it to a single instance.
   */
  private MidiPreferences_VestaxConsole() {
    super();
    init();
  }

  /**
   * Get the single instance of this class.
   */
  public synchronized static MidiPreferences_VestaxConsole getInstance() {
    if (instance == null) {
      instance = new MidiPreferences_VestaxConsole();
    }
    return instance;
  }

  private void init() {
  }

  @Override
  protected int getKeyCount() {
    // Kept equal to the one key re-put in createDefaultPreferences below.
    return 1;
  }

  @Override
  protected void createDefaultPreferences() {
    // Puts back the value just read, so an absent key is put with its default false.
    setSwapPitchVolume(isSwapPitchVolume());
  }

  public final static String KEY_SWAP_PITCH_VOL = "change_pitch_vol_allocation";

  public boolean isSwapPitchVolume() {
    return d.getBoolean(KEY_SWAP_PITCH_VOL, false);
  }

  public void setSwapPitchVolume(boolean value) {
    d.putBoolean(KEY_SWAP_PITCH_VOL, value);
  }

  public final static String KEY_KEYSLIDER_ACTIVE = "keyslider_active";

  /**
   * This class only reads this flag. It is true unless set elsewhere.
   */
  public boolean isKeySliderActive() {
    return d.getBoolean(KEY_KEYSLIDER_ACTIVE, true);
  }

  @Override
  public void preferenceChange(PreferenceChangeEvent e) {
  }

  public final static String KEY_FOCUSED_PLAYER = "focused_player";

  /**
   * Set the player which currently has the focus.
   * The value is saved as a preference.
   *
   * @param value the player that has the focus
   */
  public void setFocusedPlayer(int value) {
    d.putInt(KEY_FOCUSED_PLAYER, value);
  }

  public int getFocusedPlayer() {
    // Defaults to player 1.
    return d.getInt(KEY_FOCUSED_PLAYER, 1);
  }

  // ***BUTTON MODE
  public final static String KEY_PITCH_BUTTON_MODE = "pitch_button_mode";
  public final static int PITCH_BUTTON_MODE_0 = 0;
  public final static int PITCH_BUTTON_MODE_1 = 1;

  public void setPitchButtonMode(int value) {
    d.putInt(KEY_PITCH_BUTTON_MODE, value);
  }

  public int getPitchButtonMode() {
    return d.getInt(KEY_PITCH_BUTTON_MODE, PITCH_BUTTON_MODE_0);
  }

  // ***Function-buttons Mode
  public final static String KEY_FUNCTION_BUTTONS_MODE = "function_buttons_mode";

  /**
   * Sets the desired Function Button mode for a player.
   *
   * @param value the new function button mode for the provided player
   * @param playerNumber number of player
   */
  public void setFunctionButtonMode(int value, int playerNumber) {
    // There is one key per player, e.g. player 2 uses "function_buttons_mode.2". Note that value
    // comes before playerNumber.
    d.putInt(KEY_FUNCTION_BUTTONS_MODE + "." + playerNumber, value);
  }

  public final static int FUNCTION_BUTTONS_MODE_0 = 0;
  public final static int FUNCTION_BUTTONS_MODE_1 = 1;

  public int getFunctionButtonMode(int playerNumber) {
    return d.getInt(KEY_FUNCTION_BUTTONS_MODE + "." + playerNumber, FUNCTION_BUTTONS_MODE_0);
  }
}
