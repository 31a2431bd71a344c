/*
 * Builds the default table that turns Numark V7 MIDI messages into ActionType actions. Entries
 * that start with 1, 0 pair with entries that usually start with 2, 1. The deck 2 jog uses 2, 2,
 * and the PFL mix and master volume controls use 2, 4. Most notes in the second group are 0x21
 * above their partner in the first group.
 */
package solvato;

import java.util.HashMap;

/**
 * MIDI mapping for the Numark V7.
 */
public class NumarkV7MidiMap extends MidiMapStore {

  /**
   * NumarkV7Device passes its device key, numark_v7.
   */
  public NumarkV7MidiMap(String deviceKey) {
    super(deviceKey);
  }

  @Override
  protected void createDefaults() {
    // A fresh HashMap replaces any earlier table, so each call rebuilds it from scratch.
    mappings = new HashMap<MidiMessage2, ActionType>();

    // NOTE_ON - PLAY
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x11), ActionType.ACTION_SP_PLAY);
    // Play is note 0x11 and 0x32, that is 0x11 plus 0x21.
    putMapping(new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x32), ActionType.ACTION_SP_PLAY);

    // NOTE_ON - CUE
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x10), ActionType.ACTION_SP_CUE);
    // Cue is 0x10 and 0x31, again 0x21 apart.
    putMapping(new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x31), ActionType.ACTION_SP_CUE);
    // NOTE_ON - SP SWITCH BETWEEN PITCH AND TIME
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x1a), ActionType.ACTION_SP_SWITCH_PITCH_TIME);
    // Pitch/time switching is 0x1a and 0x3c, which are 0x22 apart.
    putMapping(new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x3c), ActionType.ACTION_SP_SWITCH_PITCH_TIME);
    // NOTE_ON - SYNC BPM
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0xf), ActionType.ACTION_SP_SYNC_BPM);
    // Sync is 0xf and 0x30, 0x21 apart.
    putMapping(new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x30), ActionType.ACTION_SP_SYNC_BPM);

    // NOTE_ON - SP SET LOOP RANGE INCREASE
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x26),
        ActionType.ACTION_SP_SET_LOOP_RANGE_INCREASE);
    // Loop range increase and decrease are 0x26 and 0x25 for the first deck and 0x47 and 0x46 for
    // the second.
    putMapping(new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x47),
        ActionType.ACTION_SP_SET_LOOP_RANGE_INCREASE);
    // NOTE_ON - SP SET LOOP RANGE DECREASE
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x25),
        ActionType.ACTION_SP_SET_LOOP_RANGE_DECREASE);
    putMapping(new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x46),
        ActionType.ACTION_SP_SET_LOOP_RANGE_DECREASE);

    // NOTE_ON - SP SET LOOP ACTIVATE
    putMapping(
        new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x2a), ActionType.ACTION_SP_SET_LOOP_ACTIVATE);
    // Loop activate is 0x2a and 0x4b.
    putMapping(
        new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x4b), ActionType.ACTION_SP_SET_LOOP_ACTIVATE);
    // NOTE_ON - SP SET LOOP IN
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x28), ActionType.ACTION_SP_SET_LOOP_IN);
    // Loop in is 0x28 and 0x49; loop out below is 0x29 and 0x4a, each 0x21 apart.
    putMapping(new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x49), ActionType.ACTION_SP_SET_LOOP_IN);
    // NOTE_ON - SP SET LOOP OUT
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x29), ActionType.ACTION_SP_SET_LOOP_OUT);
    putMapping(new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x4a), ActionType.ACTION_SP_SET_LOOP_OUT);

    // NOTE_ON - SP SET LOOP RANGE
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x22), ActionType.ACTION_SP_SET_LOOP_RANGE_1);
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x23), ActionType.ACTION_SP_SET_LOOP_RANGE_2);
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x24), ActionType.ACTION_SP_SET_LOOP_RANGE_4);
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x25), ActionType.ACTION_SP_SET_LOOP_RANGE_8);
    // Loop ranges 1, 2, 4 and 8 take four consecutive notes: 0x22 to 0x25 for the first deck and
    // 0x43 to 0x46 here.
    putMapping(
        new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x43), ActionType.ACTION_SP_SET_LOOP_RANGE_1);
    putMapping(
        new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x44), ActionType.ACTION_SP_SET_LOOP_RANGE_2);
    putMapping(
        new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x45), ActionType.ACTION_SP_SET_LOOP_RANGE_4);
    putMapping(
        new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x46), ActionType.ACTION_SP_SET_LOOP_RANGE_8);

    // CONTROL - JOG WHEEL
    MidiMessage2 jogWheelDeck1 = new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 0x00);
    // The second jog starts with 2, 2 rather than 2, 1. Both jogs are control change 0x00, so only
    // the leading arguments separate them.
    MidiMessage2 jogWheelDeck2 = new MidiMessage2(2, 2, CONTROL_CHANGE_STATUS, 0x00);

    // Kept in locals so each message is built once and passed in by name.
    putMapping(jogWheelDeck1, ActionType.ACTION_SP_JOGWHEEL);
    putMapping(jogWheelDeck2, ActionType.ACTION_SP_JOGWHEEL);
    // CONTROL - SP PITCH_FADER
    putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 0x04),
        ActionType.ACTION_SP_PITCH_FADER);
    // Pitch faders are control changes 0x04 and 0x05, neighbours rather than 0x21 apart.
    putMapping(new MidiMessage2(2, 1, CONTROL_CHANGE_STATUS, 0x05),
        ActionType.ACTION_SP_PITCH_FADER);

    // NOTE_ON - SP PITCH BEND UP
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x19), ActionType.ACTION_SP_PITCH_BEND_UP);
    // Pitch bend up is 0x19 and 0x3a; bend down below is 0x18 and 0x39, each one under its bend-up
    // note.
    putMapping(new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x3a), ActionType.ACTION_SP_PITCH_BEND_UP);
    // NOTE_ON - SP PITCH BEND DOWN
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x18), ActionType.ACTION_SP_PITCH_BEND_DOWN);
    putMapping(
        new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x39), ActionType.ACTION_SP_PITCH_BEND_DOWN);

    // NOTE_ON - MIXER MONITOR
    putMapping(
        new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x36), ActionType.ACTION_MIXER_MONITOR_ONOFF);
    // Both monitor entries use note 0x36; only the leading 1, 0 or 2, 1 separates them.
    putMapping(
        new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x36), ActionType.ACTION_MIXER_MONITOR_ONOFF);

    // PFL mix control
    putMapping(new MidiMessage2(2, 4, CONTROL_CHANGE_STATUS, 0x13), ActionType.ACTION_MIXER_PFL_MIX);

    // Master volume control
    putMapping(
        new MidiMessage2(2, 4, CONTROL_CHANGE_STATUS, 0x14), ActionType.ACTION_MIXER_MASTER_VOLUME);

    // CONTROL - CUTOFF
    putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 0x58),
        ActionType.ACTION_MIXER_EFFECTS_CUTOFF);

    // NOTE_ON - DIRECT PLAY
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x2a), ActionType.ACTION_SP_DIRECT_PLAY);
    // Direct play also uses one note, 0x2a, for both decks.
    putMapping(new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x2a), ActionType.ACTION_SP_DIRECT_PLAY);

  
    // ACTION_SP_LOAD_CUEPOINT_1 - _5
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x34, 127), ActionType.ACTION_SP_LOAD_CUEPOINT_1);
    // Cue points 1 to 5 are notes 0x34 to 0x38 and, unlike the entries above, carry a fifth
    // argument of 127.
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x35, 127), ActionType.ACTION_SP_LOAD_CUEPOINT_2);
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x36, 127), ActionType.ACTION_SP_LOAD_CUEPOINT_3);
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x37, 127), ActionType.ACTION_SP_LOAD_CUEPOINT_4);
    putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 0x38, 127), ActionType.ACTION_SP_LOAD_CUEPOINT_5);
    // The second deck uses the same notes 0x34 to 0x38; again only the leading 2, 1 separates them
    // from the first deck's entries.
    putMapping(
        new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x34, 127), ActionType.ACTION_SP_LOAD_CUEPOINT_1);
    putMapping(
        new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x35, 127), ActionType.ACTION_SP_LOAD_CUEPOINT_2);
    putMapping(
        new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x36, 127), ActionType.ACTION_SP_LOAD_CUEPOINT_3);
    putMapping(
        new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x37, 127), ActionType.ACTION_SP_LOAD_CUEPOINT_4);
    putMapping(
        new MidiMessage2(2, 1, NOTE_ON_STATUS, 0x38, 127), ActionType.ACTION_SP_LOAD_CUEPOINT_5);

  }
}
