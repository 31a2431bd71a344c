/*
 * Stores MIDI controller settings in the base class's userPreferences node. The settings are the
 * input device by name, the controller mapping by class name, a vendor/product ID string, the
 * device and map indexes, the console MIDI and EQ/FX modes, per-deck jog modes, the jogwheel pitch
 * offset and scratch sensitivity. A synchronized getInstance hands out one shared instance, and
 * getKeyCount reports 2 to the base class instead of the 0 reported by SolvaToPreferences.
 */
package com.solvato.preferences.midi;

import com.solvato.preferences.SolvaToPreferences;

import java.util.prefs.PreferenceChangeEvent;

import javax.sound.midi.MidiDevice;

import solvato.MidiManager;

public class MidiPreferences extends SolvaToPreferences {
    public static final String midiInputDeviceKey = "midi.input_device";
    public static final String midiControllerKey = "midi.controller";
    public static final String midiVidPidKey = "midi.vid_pid";
    public static final String manualMidiDeviceKey = "midi.manual.mididevice";
    public static final String manualMidiMapKey = "midi.manual.midimap";
    public static final String midiDeviceKey = "midi.mididevice";
    public static final String soundPlayerKey = "soundplayer";
    /**
     * Concatenated without a separator, giving "soundplayerscratch_vinylposition."; the next key
     * is built the same way.
     */
    public static final String scratchVinylPositionKey = soundPlayerKey + "scratch_vinylposition.";
    public static final String jogwheelPressedKey = soundPlayerKey + "jogwheel_pressed.";
    public static final String scratchSensitivityKey = "scratch_sensivity_value";
    /**
     * getJogMode and setJogMode append the deck number, so deck 1 uses the key "jogmode.1".
     */
    public static final String jogModeKey = "jogmode.";
    /**
     * The console mode reads this value when unset; jog modes fall back to midiModeTwo instead.
     */
    public static final int defaultConsoleMidiMode = 0;
    public static final int midiModeOne = 1;
    public static final int midiModeTwo = 2;
    public static final String changeMidiModeKey = "change_midi_mode";
    public static final String changeEqFxModeKey = "change_eq_fx_mode";
    public static final String jogwheelPitchOffsetKey = "jw.pitchoffset";

    private static MidiPreferences instance;

    /**
     * The user preferences node, under the names the device settings classes read it by.
     */
    protected java.util.prefs.Preferences d;
    protected java.util.prefs.Preferences preferences;

    public MidiPreferences() {
        super();
        // Both aliases are assigned from userPreferences after super() returns, so they refer to
        // the same node object that the getters and setters below use.
        d = userPreferences;
        preferences = userPreferences;
    }

    /**
     * synchronized makes concurrent first calls share one instance.
     */
    public static synchronized MidiPreferences getInstance() {
        if (instance == null) {
            instance = new MidiPreferences();
        }
        return instance;
    }

    @Override
    public void preferenceChange(PreferenceChangeEvent evt) {

    }

    /**
     * Resets the mapping and the product ID to empty strings. The input device name is resolved
     * through MidiManager and written back from the result; when no device results, the key
     * becomes empty.
     */
    @Override
    protected void createDefaultPreferences() {
        setMidiMapping(null);
        setMidiProductID(null);
        MidiDevice midiInputDevice = getMidiInputDevice();
        setMidiInputDevice(midiInputDevice);
    }

    public void setMidiMapping(Class newMapping) {
        String current = userPreferences.get(midiControllerKey, null);
        // Only the fully qualified class name is stored; null stores an empty string, which is
        // also what getMidiMapping returns when the key is absent.
        String cur = newMapping == null ? "" : newMapping.getName();
        userPreferences.put(midiControllerKey, cur);
    }

    public void setMidiProductID(String value) {
        userPreferences.put(midiVidPidKey, value == null ? "" : value);
    }

    public void setMidiInputDevice(MidiDevice newDevice) {
        String current = userPreferences.get(midiInputDeviceKey, null);
        // The device is stored by its MidiDevice.Info name, so getMidiInputDevice can find it
        // again only by that name.
        String cur = newDevice == null ? "" : newDevice.getDeviceInfo().getName();
        userPreferences.put(midiInputDeviceKey, cur);
    }

    public MidiDevice getMidiInputDevice() {
        String devName = userPreferences.get(midiInputDeviceKey, null);
        // An empty or missing name returns null without asking MidiManager; the false flag is
        // passed to findDevice unchanged.
        if (devName != null && devName.length() > 0) {
            return MidiManager.findDevice(devName, false);
        }
        return null;
    }

    public int getConsoleMidiMode() {
        return userPreferences.getInt(changeMidiModeKey, defaultConsoleMidiMode);
    }

    public int getJogMode(int deck) {
        // Example: deck 2 with no stored value reads "jogmode.2" and returns midiModeTwo, which is
        // 2.
        return userPreferences.getInt(jogModeKey + deck, midiModeTwo);
    }

    public double getJogwheelPitchOffset() {
        // Unset gives an offset of 2.0.
        return userPreferences.getDouble(jogwheelPitchOffsetKey, 2.0d);
    }

    @Override
    protected int getKeyCount() {
        return 2;
    }

    public String getMidiMapping() {
        return userPreferences.get(midiControllerKey, "");
    }

    public String getMidiProductID() {
        return userPreferences.get(midiVidPidKey, "");
    }

    public double getScratchSensitivityValue() {
        // Unset gives a sensitivity of 1.0.
        return userPreferences.getDouble(scratchSensitivityKey, 1.0d);
    }

    public boolean isEqMode() {
        // Unset means EQ mode is on.
        return userPreferences.getBoolean(changeEqFxModeKey, true);
    }

    public int midi_getManualMidiDeviceIndex() {
        // The three index getters all return 0 when their key is unset.
        return userPreferences.getInt(manualMidiDeviceKey, 0);
    }

    public int midi_getManualMidiMapIndex() {
        return userPreferences.getInt(manualMidiMapKey, 0);
    }

    public int midi_getMidiDeviceIndex() {
        return userPreferences.getInt(midiDeviceKey, 0);
    }

    public void midi_setManualMidiDeviceIndex(int deviceIndex) {
        userPreferences.putInt(manualMidiDeviceKey, deviceIndex);
    }

    public void midi_setManualMidiMappingIndex(int mapIndex) {
        userPreferences.putInt(manualMidiMapKey, mapIndex);
    }

    public void midi_setMidiDeviceIndex(int deviceIndex) {
        userPreferences.putInt(midiDeviceKey, deviceIndex);
    }

    public void setConsoleMidiMode(int value) {
        userPreferences.putInt(changeMidiModeKey, value);
    }

    public void setEqMode(boolean value) {
        userPreferences.putBoolean(changeEqFxModeKey, value);
    }

    public void setJogMode(int deck, int jogMode) {
        userPreferences.putInt(jogModeKey + deck, jogMode);
    }

    public void setJoghweelPitchOffset(double value) {
        userPreferences.putDouble(jogwheelPitchOffsetKey, value);
    }

    public void setScratchSensitivityValue(double aValue) {
        userPreferences.putDouble(scratchSensitivityKey, aValue);
    }
}
