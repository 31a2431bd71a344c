/*
 * Default MIDI-to-action table for the device keyed vms4. createDefaults fills a fresh map with
 * pitch-bend, jog, touch, sample-slot, transport, loop and effect mappings, and adds mixer faders
 * and knobs only when MidiPreferences_VMS4 does not disable mixer controls. Decks 1 and 2 share
 * one note layout, with deck 2's notes 34 higher. The constructor subscribes the table to
 * preference changes, and a change to the disable_crossfader key rebuilds the whole table.
 */
package solvato;

import com.solvato.midi.americanAudio.vms4.MidiPreferences_VMS4;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

public class Vms4MidiMapping extends MidiMapStore implements PreferenceChangeListener
{
    public Vms4MidiMapping(String deviceKey)
    {
        super(deviceKey);
        MidiPreferences_VMS4.getInstance().addPreferencesChangeListener(this);
    }


    @Override
    protected void createDefaults()
    {
        // Replacing the map rather than clearing it makes a rebuild from preferenceChange drop
        // every earlier entry, including mixer controls that are now disabled.
        mappings = new HashMap();

        // [SP Pitch]
        {
            // The two pitch faders are pitch-bend messages with first argument 0 and 1, tagged
            // with index 1 and 2; both map to the same action.
            MidiMessage2 msg = new MidiMessage2(0, PITCH_BEND_STATUS);
            msg.setIndex(1);
            putMapping(msg, ActionType.ACTION_SP_PITCH_FADER);
        }
        {
            MidiMessage2 msg = new MidiMessage2(1, PITCH_BEND_STATUS);
            msg.setIndex(2);
            putMapping(msg, ActionType.ACTION_SP_PITCH_FADER);
        }

        // Deck 1 uses controllers 36 to 39 and deck 2 uses 41 to 44 for effect select, effect
        // control, slot select and sample-player volume.
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 36), MixerAction.ACTION_MIXER_EFFECT_SELECT);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 37), MixerAction.ACTION_MIXER_EFFECT_CONTROL);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 38), MixerAction.ACTION_SAMPLEPLAYER_SELECT);
        // Sample-player volume is an ActionType while the three entries before it are MixerAction
        // targets; putMapping is called with both kinds.
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 39), ActionType.ACTION_SAMPLEPLAYER_VOLUME);

        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 41), MixerAction.ACTION_MIXER_EFFECT_SELECT);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 42), MixerAction.ACTION_MIXER_EFFECT_CONTROL);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 43), MixerAction.ACTION_SAMPLEPLAYER_SELECT);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 44), ActionType.ACTION_SAMPLEPLAYER_VOLUME);

        // Each deck's jog has two controller numbers, 48 and 49 for deck 1 and 50 and 51 for deck
        // 2, all routed to the jog action.
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 48), ActionType.ACTION_SP_JOGWHEEL);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 49), ActionType.ACTION_SP_JOGWHEEL);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 50), ActionType.ACTION_SP_JOGWHEEL);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 51), ActionType.ACTION_SP_JOGWHEEL);

        // touch jog on/off
        putMapping(new MidiMessage2(1, 0, NOTE_ON_STATUS, 79), ActionType.ACTION_SP_JOGWHEEL_TOUCH_ON);
        // Touch needs both statuses: note 79 for deck 1 or 80 for deck 2 starts it on note on, and
        // the same note ends it on note off.
        putMapping(new MidiMessage2(1, 0, NOTE_OFF_STATUS, 79), ActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF);

        putMapping(new MidiMessage2(2, 0, NOTE_ON_STATUS, 80), ActionType.ACTION_SP_JOGWHEEL_TOUCH_ON);
        putMapping(new MidiMessage2(2, 0, NOTE_OFF_STATUS, 80), ActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF);

        // [SP] slot 1 on/off
        putMapping(new MidiMessage2(-1, 0, NOTE_ON_STATUS, 18, 0x7f), ActionType.ACTION_SAMPLEPLAYER_SLOT1_ON);
        // Slot mappings use -1 as first argument instead of a deck number, and each carries a data
        // value: 0x7f on the note-on entry, 0x40 on the note-off entry.
        putMapping(new MidiMessage2(-1, 0, NOTE_OFF_STATUS, 18, 0x40), ActionType.ACTION_SAMPLEPLAYER_SLOT1_OFF);

        // slot 2 on/off
        putMapping(new MidiMessage2(-1, 0, NOTE_ON_STATUS, 19, 0x7f), ActionType.ACTION_SAMPLEPLAYER_SLOT2_ON);
        putMapping(new MidiMessage2(-1, 0, NOTE_OFF_STATUS, 19, 0x40), ActionType.ACTION_SAMPLEPLAYER_SLOT2_OFF);

        // slot 3 on/off
        putMapping(new MidiMessage2(-1, 0, NOTE_ON_STATUS, 20, 0x7f), ActionType.ACTION_SAMPLEPLAYER_SLOT3_ON);
        putMapping(new MidiMessage2(-1, 0, NOTE_OFF_STATUS, 20, 0x40), ActionType.ACTION_SAMPLEPLAYER_SLOT3_OFF);

        // slot 4 on/off
        putMapping(new MidiMessage2(-1, 0, NOTE_ON_STATUS, 21, 0x7f), ActionType.ACTION_SAMPLEPLAYER_SLOT4_ON);
        putMapping(new MidiMessage2(-1, 0, NOTE_OFF_STATUS, 21, 0x40), ActionType.ACTION_SAMPLEPLAYER_SLOT4_OFF);

        // slot 5 on/off
        putMapping(new MidiMessage2(-1, 0, NOTE_ON_STATUS, 52, 0x7f), ActionType.ACTION_SAMPLEPLAYER_SLOT5_ON);
        // Slot notes are not contiguous: 18 to 21, 52 to 55, 23 to 26 and 57 to 60 cover slots 1
        // to 16 in order.
        putMapping(new MidiMessage2(-1, 0, NOTE_OFF_STATUS, 52, 0x40), ActionType.ACTION_SAMPLEPLAYER_SLOT5_OFF);

        // slot 6 on/off
        putMapping(new MidiMessage2(-1, 0, NOTE_ON_STATUS, 53, 0x7f), ActionType.ACTION_SAMPLEPLAYER_SLOT6_ON);
        putMapping(new MidiMessage2(-1, 0, NOTE_OFF_STATUS, 53, 0x40), ActionType.ACTION_SAMPLEPLAYER_SLOT6_OFF);

        // slot 7 on/off
        putMapping(new MidiMessage2(-1, 0, NOTE_ON_STATUS, 54, 0x7f), ActionType.ACTION_SAMPLEPLAYER_SLOT7_ON);
        putMapping(new MidiMessage2(-1, 0, NOTE_OFF_STATUS, 54, 0x40), ActionType.ACTION_SAMPLEPLAYER_SLOT7_OFF);

        // slot 8 on/off
        putMapping(new MidiMessage2(-1, 0, NOTE_ON_STATUS, 55, 0x7f), ActionType.ACTION_SAMPLEPLAYER_SLOT8_ON);
        putMapping(new MidiMessage2(-1, 0, NOTE_OFF_STATUS, 55, 0x40), ActionType.ACTION_SAMPLEPLAYER_SLOT8_OFF);

        // slot 9 on/off
        putMapping(new MidiMessage2(-1, 0, NOTE_ON_STATUS, 23, 0x7f), ActionType.ACTION_SAMPLEPLAYER_SLOT9_ON);
        putMapping(new MidiMessage2(-1, 0, NOTE_OFF_STATUS, 23, 0x40), ActionType.ACTION_SAMPLEPLAYER_SLOT9_OFF);

        // slot 10 on/off
        putMapping(new MidiMessage2(-1, 0, NOTE_ON_STATUS, 24, 0x7f), ActionType.ACTION_SAMPLEPLAYER_SLOT10_ON);
        putMapping(new MidiMessage2(-1, 0, NOTE_OFF_STATUS, 24, 0x40), ActionType.ACTION_SAMPLEPLAYER_SLOT10_OFF);

        // slot 11 on/off
        putMapping(new MidiMessage2(-1, 0, NOTE_ON_STATUS, 25, 0x7f), ActionType.ACTION_SAMPLEPLAYER_SLOT11_ON);
        putMapping(new MidiMessage2(-1, 0, NOTE_OFF_STATUS, 25, 0x40), ActionType.ACTION_SAMPLEPLAYER_SLOT11_OFF);
        // slot 12 on/off
        putMapping(new MidiMessage2(-1, 0, NOTE_ON_STATUS, 26, 0x7f), ActionType.ACTION_SAMPLEPLAYER_SLOT12_ON);
        putMapping(new MidiMessage2(-1, 0, NOTE_OFF_STATUS, 26, 0x40), ActionType.ACTION_SAMPLEPLAYER_SLOT12_OFF);

        // slot 13 on/off
        putMapping(new MidiMessage2(-1, 0, NOTE_ON_STATUS, 57, 0x7f), ActionType.ACTION_SAMPLEPLAYER_SLOT13_ON);
        putMapping(new MidiMessage2(-1, 0, NOTE_OFF_STATUS, 57, 0x40), ActionType.ACTION_SAMPLEPLAYER_SLOT13_OFF);

        // slot 14 on/off
        putMapping(new MidiMessage2(-1, 0, NOTE_ON_STATUS, 58, 0x7f), ActionType.ACTION_SAMPLEPLAYER_SLOT14_ON);
        putMapping(new MidiMessage2(-1, 0, NOTE_OFF_STATUS, 58, 0x40), ActionType.ACTION_SAMPLEPLAYER_SLOT14_OFF);

        // slot 15 on/off
        putMapping(new MidiMessage2(-1, 0, NOTE_ON_STATUS, 59, 0x7f), ActionType.ACTION_SAMPLEPLAYER_SLOT15_ON);
        putMapping(new MidiMessage2(-1, 0, NOTE_OFF_STATUS, 59, 0x40), ActionType.ACTION_SAMPLEPLAYER_SLOT15_OFF);

        // slot 16 on/off
        putMapping(new MidiMessage2(-1, 0, NOTE_ON_STATUS, 60, 0x7f), ActionType.ACTION_SAMPLEPLAYER_SLOT16_ON);
        putMapping(new MidiMessage2(-1, 0, NOTE_OFF_STATUS, 60, 0x40), ActionType.ACTION_SAMPLEPLAYER_SLOT16_OFF);

        // The per-deck block runs once for deck 1 and once for deck 2; deck 2's notes are 34
        // higher, so deck 1 cue is note 12, deck 2 cue is 46, and base + 41 reaches 75.
        for (int m : new int[]{1, 2})
        {
            // Add channel specific mappings
            int base = (m == 1) ? 0 : 34;
            // Both note on and note off are mapped for these, so the action sees press and release
            // alike.
            for (int p : new int[]{NOTE_ON_STATUS, NOTE_OFF_STATUS})
            {
                putMapping(new MidiMessage2(m, 0, p, base + 12), ActionType.ACTION_SP_CUE);
                putMapping(new MidiMessage2(m, 0, p, base + 13), ActionType.ACTION_SP_PLAY);
                putMapping(new MidiMessage2(m, 0, p, base + 14), ActionType.ACTION_SP_DIRECT_PLAY);
                putMapping(new MidiMessage2(m, 0, p, base + 15), ActionType.ACTION_SP_PITCH_BEND_DOWN);
                putMapping(new MidiMessage2(m, 0, p, base + 16), ActionType.ACTION_SP_PITCH_BEND_UP);
                putMapping(new MidiMessage2(m, 0, p, base + 17), ActionType.ACTION_SP_SYNC_BPM);

                // Effect and sample-player on/off sit at base + 27 and base + 29 as MixerAction
                // targets; for deck 2 that is 61 and 63.
                putMapping(new MidiMessage2(m, 0, p, base + 27), MixerAction.ACTION_MIXER_EFFECT_ONOFF);
                putMapping(new MidiMessage2(m, 0, p, base + 29), MixerAction.ACTION_SAMPLEPLAYER_ONOFF);

                // Loop in, out and activate sit at base + 31, 32 and 34; deck 2 gets 65, 66 and
                // 68.
                putMapping(new MidiMessage2(m, 0, p, base + 31), ActionType.ACTION_SP_SET_LOOP_IN);
                putMapping(new MidiMessage2(m, 0, p, base + 32), ActionType.ACTION_SP_SET_LOOP_OUT);
                putMapping(new MidiMessage2(m, 0, p, base + 34), ActionType.ACTION_SP_SET_LOOP_ACTIVATE);

                putMapping(new MidiMessage2(m, 0, p, base + 39), ActionType.ACTION_SP_SWITCH_VINYL_CD_MODE);
                // Notes base + 39, 40 and 41 each carry two actions that differ only in the second
                // constructor argument: 0 for the plain action, 1 for the alternate.
                putMapping(new MidiMessage2(m, 1, p, base + 39), ActionType.ACTION_SP_SWITCH_PITCH_TIME);
                putMapping(new MidiMessage2(m, 0, p, base + 40), ActionType.ACTION_SP_SEARCH_BACKWARD);
                putMapping(new MidiMessage2(m, 1, p, base + 40), ActionType.ACTION_SP_SET_LOOP_RANGE_DECREASE);
                putMapping(new MidiMessage2(m, 0, p, base + 41), ActionType.ACTION_SP_SEARCH_FORWARD);
                putMapping(new MidiMessage2(m, 1, p, base + 41), ActionType.ACTION_SP_SET_LOOP_RANGE_INCREASE);

                // Sample-player on/off also has fixed notes outside the base offset: 84 for deck 1
                // and 86 for deck 2.
                putMapping(new MidiMessage2(m, 0, p, (m == 1) ? 84 : 86), MixerAction.ACTION_SAMPLEPLAYER_ONOFF);
            }

            // Only note on is mapped here, so releasing the pitch-range key matches no entry from
            // this table; deck 2 uses note 56.
            putMapping(new MidiMessage2(m, 0, NOTE_ON_STATUS, base + 22), ActionType.ACTION_SP_TOGGLE_PITCHRANGE);

            // FX on/off
            putMapping(new MidiMessage2(m, 0, NOTE_ON_STATUS, (m == 1) ? 83 : 85), MixerAction.ACTION_MIXER_EFFECT_ONOFF);
        }

        // The preference is read at build time, so a later change only takes effect when the table
        // is rebuilt.
        if (!MidiPreferences_VMS4.getInstance().isDisableMixerControls())
        {
            addMixerControls();
        }
    }


    /**
     * Mixer faders and knobs: deck 1 on controllers 1 to 9 and deck 2 on 10 to 18, then global
     * controls with first argument -1, and a note-on PFL toggle per deck.
     */
    private void addMixerControls()
    {
        // Mixer
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 1), ActionType.ACTION_MIXER_EFFECTS_FLANGER);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 2), ActionType.ACTION_MIXER_EFFECTS_CUTOFF);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 3), ActionType.ACTION_MIXER_EFFECTS_RESONANCE);
        // Per-deck strip order is gain, high, mid, low, volume, so deck 1's 5 to 9 line up with
        // deck 2's 10 to 14.
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 5), ActionType.ACTION_MIXER_GAIN);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 6), ActionType.ACTION_MIXER_EQ_HIGH);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 7), ActionType.ACTION_MIXER_EQ_MID);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 8), ActionType.ACTION_MIXER_EQ_LOW);
        putMapping(new MidiMessage2(1, 0, CONTROL_CHANGE_STATUS, 9), ActionType.ACTION_MIXER_VOLUME);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 10), ActionType.ACTION_MIXER_GAIN);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 11), ActionType.ACTION_MIXER_EQ_HIGH);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 12), ActionType.ACTION_MIXER_EQ_MID);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 13), ActionType.ACTION_MIXER_EQ_LOW);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 14), ActionType.ACTION_MIXER_VOLUME);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 16), ActionType.ACTION_MIXER_EFFECTS_FLANGER);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 17), ActionType.ACTION_MIXER_EFFECTS_CUTOFF);
        putMapping(new MidiMessage2(2, 0, CONTROL_CHANGE_STATUS, 18), ActionType.ACTION_MIXER_EFFECTS_RESONANCE);
        // Master
        putMapping(new MidiMessage2(-1, 0, CONTROL_CHANGE_STATUS, 28), ActionType.ACTION_MIXER_MASTER_VOLUME);
        // Master volume, pan, crossfader and PFL mix are global controls on controllers 28, 29, 31
        // and 34.
        putMapping(new MidiMessage2(-1, 0, CONTROL_CHANGE_STATUS, 29), ActionType.ACTION_MIXER_PAN);
        // Crossfader
        putMapping(new MidiMessage2(-1, 0, CONTROL_CHANGE_STATUS, 31), ActionType.ACTION_MIXER_CROSSFADER);
        // PFL
        putMapping(new MidiMessage2(-1, 0, CONTROL_CHANGE_STATUS, 34), ActionType.ACTION_MIXER_PFL_MIX);

        // Only the PFL toggle is per deck here: note 43 for deck 1 and 44 for deck 2, note on
        // only.
        for (int m : new int[]{1, 2})
        {
            int base = (m == 1) ? 0 : 34;
            // PFL (cue) toggle
            putMapping(new MidiMessage2(m, 0, NOTE_ON_STATUS, (m == 1) ? 43 : 44), ActionType.ACTION_MIXER_MONITOR_ONOFF);
        }
    }


    /**
     * Any other key is ignored; on disable_crossfader the whole default table is rebuilt from
     * scratch, rereading the mixer-controls preference.
     */
    public void preferenceChange(PreferenceChangeEvent pce)
    {
        if (pce.getKey().equals("disable_crossfader"))
        {
            createDefaults();
        }
    }
}
