/*
 * On a press whose data2 reaches midiMax, flips vinyl mode in the system preferences and shows the
 * new state on both vinyl LEDs; turning vinyl mode off first resets any deck holding cue.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

class VinylToggleHandler extends ActionHandler {

    final MidiConsoleBinding mixer;

    VinylToggleHandler(final MidiConsoleBinding mixer) {
        super();
        this.mixer = mixer;
    }

    @Override
    public void handle(final MidiEvent event, final int i) {
        if (event.getData2() >= mixer.midiMax) {
            boolean vinyl;
            vinyl = !SystemPreferences.getInstance().isVinylMode();
            // vinyl holds the new state, so this branch runs only when leaving vinyl mode; each
            // deck is checked on its own, and its jog is released before its cue is stopped and
            // pitch reset.
            if (!vinyl) {
                final SoundPlayer p1 = DualSoundPlayer.getInstance().getPlayer1();
                final SoundPlayer p2 = DualSoundPlayer.getInstance().getPlayer2();

                if (p1.isCueHeld()) {
                	mixer.releaseJog(p1.getIndex());
                    p1.stopCueAndResetPitch();
                }
                if (p2.isCueHeld()) {
                	mixer.releaseJog(p2.getIndex());
                    p2.stopCueAndResetPitch();
                }
            }
            // Written only after any deck reset, and both LEDs always get the same value.
            SystemPreferences.getInstance().setVinylMode(vinyl);
            mixer.setFlag(mixer.vinylLedLeft, vinyl);
            mixer.setFlag(mixer.vinylLedRight, vinyl);
        }
    }
}
