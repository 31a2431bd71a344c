/*
 * Turns a MIDI knob value into a pitch-range percentage for one controller and stores it in the
 * system preferences.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

class PitchRangeHandler2 extends ActionHandler {

    final VestaxConsoleReceiver owner;

    PitchRangeHandler2(VestaxConsoleReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void onMidiEvent(MidiEvent message, int controller) {
        // Integer arithmetic: data2 0 gives 0, which is raised to 1; 64 gives 6400/127 = 50; 127
        // gives 100.
        int pitchRange = Math.max(1, Math.min(100, 100 * message.getData2() / 127));
        SystemPreferences.getInstance().setPitchRange(controller, pitchRange);
    }

}
