/*
 * Builds the default table that turns MixTrack Pro MIDI messages into the program's actions. Most
 * entries come in pairs whose first argument is 1 or 2 and whose note or controller number
 * differs. Entries with -1 as first argument, or in the shorter three-argument MidiMessage2 form,
 * belong to neither number. Cue point, loop and cue load/delete entries name NumarkActions
 * constants; all others name ActionType constants.
 */
package solvato;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

/**
 * MIDI mapping for the Numark MixTrack Pro.
 */
public class MixtrackProMidiMap extends MidiMapStore implements
    PreferenceChangeListener {

  /**
   * MixtrackProDevice passes its device key, numark_mixtrack_pro, as the driver ID.
   */
  public MixtrackProMidiMap(String driverID) {
    super(driverID);
  }

  @Override
  protected void createDefaults() {
    // Assigning a fresh HashMap drops anything an earlier call put in, so each call rebuilds the
    // whole table instead of adding to it.
    mappings = new HashMap<MidiMessage2, ActionType>();

    // NOTE_ON - PLAY
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x3b), ActionType.ACTION_SP_PLAY);
    // Play is note 0x3b for 1 and 0x42 for 2, seven apart; the gap between the two numbers changes
    // from control to control, so each number is written out rather than derived.
    putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x42), ActionType.ACTION_SP_PLAY);

    // NOTE_ON - CUE
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x33), ActionType.ACTION_SP_CUE);
    // Cue is 0x33 and 0x3c, nine apart, unlike the seven of play.
    putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x3c), ActionType.ACTION_SP_CUE);
    // NOTE_ON - SYNC BPM
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x40), ActionType.ACTION_SP_SYNC_BPM);
    // Sync is 0x40 and 0x47, seven apart like play.
    putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x47), ActionType.ACTION_SP_SYNC_BPM);
    // NOTE_ON - DIRECT PLAY
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x4a), ActionType.ACTION_SP_DIRECT_PLAY);
    // Direct play is 0x4a and 0x4c, two apart.
    putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x4c), ActionType.ACTION_SP_DIRECT_PLAY);
    // NOTE_ON - SP SWITCH BETWEEN PITCH AND TIME
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x51),
        ActionType.ACTION_SP_SWITCH_PITCH_TIME);
    // Pitch/time switching uses the neighbouring notes 0x51 and 0x52.
    putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x52),
        ActionType.ACTION_SP_SWITCH_PITCH_TIME);

    // CONTROL - JOG WHEEL
    putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 0x19), ActionType.ACTION_SP_JOGWHEEL);
    // The jog wheel is a control change, not a note; the second entry's controller 0x18 is one
    // below the first entry's 0x19.
    putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 0x18), ActionType.ACTION_SP_JOGWHEEL);

    // NOTE_ON - SP JOGWHEEL TOUCH ON
    putMapping(
        new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x4e, 0x7f), ActionType.ACTION_SP_JOGWHEEL_TOUCH_ON);
    // Touch-on and touch-off for a wheel share one note, 0x4e or 0x4d; only the fifth argument,
    // 0x7f or 0, tells the two entries apart.
    putMapping(
        new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x4d, 0x7f), ActionType.ACTION_SP_JOGWHEEL_TOUCH_ON);
    // NOTE_ON - SP JOGWHEEL TOUCH OFF
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x4e, 0), ActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF);
    putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x4d, 0), ActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF);

    // CONTROL - SP PITCH_FADER
    putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 0xd), ActionType.ACTION_SP_PITCH_FADER);
    // Pitch faders are control changes 0xd and 0xe.
    putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 0xe), ActionType.ACTION_SP_PITCH_FADER);

    // NOTE_ON - SP PITCH BEND UP
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x44), ActionType.ACTION_SP_PITCH_BEND_UP);
    // The deck 2 pitch bend entries carry 0 as second argument, like every other deck 2 entry
    // here.
    putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x46), ActionType.ACTION_SP_PITCH_BEND_UP);
    // NOTE_ON - SP PITCH BEND DOWN
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x43), ActionType.ACTION_SP_PITCH_BEND_DOWN);
    // On each side the bend-down note is one below the bend-up note: 0x43 and 0x44 for 1, 0x45 and
    // 0x46 for 2.
    putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x45), ActionType.ACTION_SP_PITCH_BEND_DOWN);

   
        // NOTE_ON - Switch between vinyl and CD mode
        putMapping(new MidiMessage2(0, NOTE_ON_STATUS, 0x48),
            ActionType.ACTION_SP_SWITCH_VINYL_CD_MODE);
        // The vinyl/CD switch uses the three-argument form with no 1 or 2; both notes, 0x48 and
        // 0x50, lead to the same action.
        putMapping(new MidiMessage2(0, NOTE_ON_STATUS, 0x50),
            ActionType.ACTION_SP_SWITCH_VINYL_CD_MODE);

    // CONTROL - MIXER CROSSFADER
    putMapping(new MidiMessage2(-1, 0, CONTROL_CHANGE_STATUS, 0xa), ActionType.ACTION_MIXER_CROSSFADER);
    // CONTROL - MIXER VOLUME
    putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 0x8), ActionType.ACTION_MIXER_VOLUME);
    // Channel volume is control change 0x8 for 1 and 0x9 for 2; the crossfader above and the
    // master volume below use -1 as first argument instead.
    putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 0x9), ActionType.ACTION_MIXER_VOLUME);
    // CONTROL - MIXER MASTER VOLUME
    putMapping(new MidiMessage2(-1, 0, CONTROL_CHANGE_STATUS, 0x17), ActionType.ACTION_MIXER_MASTER_VOLUME);

    // NOTE_ON - MIXER MONITOR
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x65), ActionType.ACTION_MIXER_MONITOR_ONOFF);
    // Monitor on/off uses notes 0x65 and 0x66; the PFL/mix control that follows is a -1 control
    // change, 0xc.
    putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x66), ActionType.ACTION_MIXER_MONITOR_ONOFF);
    // CONTROL - MIXER PFL/MIX
    putMapping(new MidiMessage2(-1, 0, CONTROL_CHANGE_STATUS, 0xc), ActionType.ACTION_MIXER_PFL_MIX);

    // MIXER EQ - HI
    putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 0x10), ActionType.ACTION_MIXER_EQ_HIGH);
    // MIXER EQ - MID
    putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 0x12), ActionType.ACTION_MIXER_EQ_MID);
    // MIXER EQ - LOW
    putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 0x14), ActionType.ACTION_MIXER_EQ_LOW);
    // MIXER EQ2 - HI
    putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 0x11), ActionType.ACTION_MIXER_EQ_HIGH);
    // MIXER EQ2 - MID
    putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 0x13), ActionType.ACTION_MIXER_EQ_MID);
    // MIXER EQ2 - LOW
    putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 0x15), ActionType.ACTION_MIXER_EQ_LOW);
    // LOAD OR DELETE CUE POINT
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x59),
        NumarkActions.ACTION_SP_SWITCH_LOAD_OR_DELETE_CUE_POINT);
    // Together with the three cue point notes below it, each side has a run of four notes: 0x59 to
    // 0x5c for 1 and 0x5d to 0x60 for 2, the first note of the run loading or deleting a cue
    // point.
    putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x5d),
        NumarkActions.ACTION_SP_SWITCH_LOAD_OR_DELETE_CUE_POINT);
    // NOTE_ON - CUE_POINT 1/2/3
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x5a), NumarkActions.ACTION_SP_CUEPOINT_1);
    // Cue points 1 to 3 follow straight on from the load/delete note.
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x5b), NumarkActions.ACTION_SP_CUEPOINT_2);
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x5c), NumarkActions.ACTION_SP_CUEPOINT_3);
    // The second side's cue points sit four above the first side's: 0x5a becomes 0x5e.
    putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x5e), NumarkActions.ACTION_SP_CUEPOINT_1);
    putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x5f), NumarkActions.ACTION_SP_CUEPOINT_2);
    putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x60), NumarkActions.ACTION_SP_CUEPOINT_3);
    // NOTE_ON - Switch between manual and auto loop
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x61),
        NumarkActions.ACTION_SP_SWITCH_MANUAL_AUTO_LOOP);
    // Manual/auto loop switching uses the neighbouring notes 0x61 and 0x62.
    putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x62),
        NumarkActions.ACTION_SP_SWITCH_MANUAL_AUTO_LOOP);
    // NOTE_ON - Loop
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x53), NumarkActions.ACTION_SP_LOOPBUTTON_1);
    // Loop buttons 1 to 3 are 0x53 to 0x55 for 1 and 0x56 to 0x58 for 2, three apart; the entries
    // alternate between the two sides for each button.
    putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x56), NumarkActions.ACTION_SP_LOOPBUTTON_1);
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x54), NumarkActions.ACTION_SP_LOOPBUTTON_2);
    putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x57), NumarkActions.ACTION_SP_LOOPBUTTON_2);
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x55), NumarkActions.ACTION_SP_LOOPBUTTON_3);
    putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x58), NumarkActions.ACTION_SP_LOOPBUTTON_3);
    // NOTE_ON - FOCUS_NEXT
    putMapping(
        new MidiMessage2(-1, 0, NOTE_ON_STATUS, 0x69), ActionType.ACTION_FOCUS_NEXT);
    // CONTROL - CHANGE_ROW_IN_FOCUS_COMPONENT
    putMapping(new MidiMessage2(-1, 0, CONTROL_CHANGE_STATUS, 0x1a),
        ActionType.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT);
    // NOTE_ON - LOAD_SELECTED_FILE
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x4b),
        ActionType.ACTION_SP_LOAD_SELECTED_FILE);
    // Loading the selected file uses 0x4b for 1 but 0x34 for 2, a pair with no regular gap. In the
    // effects entries that follow, each side has three control changes (0x1b to 0x1d for 1, 0x1e
    // to 0x20 for 2) and one on/off note (0x63 or 0x64), and the on/off notes have only a 0x7f
    // entry.
    putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x34),
        ActionType.ACTION_SP_LOAD_SELECTED_FILE);
        // NOTE_ON - PREVIEW PLAYER
    putMapping(new MidiMessage2(0, NOTE_ON_STATUS, 79), ActionType.ACTION_PL_PREVIEWPLAYER);
    // CONTROL - FLANGER
    putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 0x1b),
        ActionType.ACTION_MIXER_EFFECTS_FLANGER);
    // CONTROL - CUTOFF
    putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 0x1c),
        ActionType.ACTION_MIXER_EFFECTS_CUTOFF);
    // CONTROL - RESONANCE
    putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 0x1d),
        ActionType.ACTION_MIXER_EFFECTS_RESONANCE);
    // NOTE_ON - ONOFF
    putMapping(
        new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x63, 0x7f), ActionType.ACTION_MIXER_EFFECTS_ONOFF);
    // CONTROL - FLANGER
    putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 0x1e),
        ActionType.ACTION_MIXER_EFFECTS_FLANGER);
    // CONTROL - CUTOFF
    putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 0x1f),
        ActionType.ACTION_MIXER_EFFECTS_CUTOFF);
    // CONTROL - RESONANCE
    putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 0x20),
        ActionType.ACTION_MIXER_EFFECTS_RESONANCE);
    // NOTE_ON - ONOFF
    putMapping(
        new MidiMessage2(2, 0, NOTE_ON_STATUS, 0x64, 0x7f), ActionType.ACTION_MIXER_EFFECTS_ONOFF);
  }

  /**
   * Required by PreferenceChangeListener; its body is empty, so a preference change leaves the
   * table as createDefaults built it.
   */
  public void preferenceChange(PreferenceChangeEvent evt) {
  }
}
