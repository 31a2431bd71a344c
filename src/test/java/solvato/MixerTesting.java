package solvato;

import java.io.File;
import java.nio.IntBuffer;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;


/**
 * What the mixer tests share: the main window behind the gate, a TestAudio WAV playing on a deck,
 * the peak a meter shows over a beat, and the mixer set back to its defaults.
 */
final class MixerTesting {

    private static File track;

    private MixerTesting() {
    }

    static synchronized File track() throws Exception {
        if (track == null) {
            track = TestAudio.wav(new File("target/test-home/music/mixer.wav"), 60, 120);
        }
        return track;
    }

    /**
     * Loads the WAV into the deck's player and plays it at normal speed, once the deck is done with
     * the track the program loads at its start (the first of the deck's playlist, which pauses it).
     */
    static AudioPlayer play(int deck) throws Exception {
        BehindTheGate.mainWindow();
        SoundPlayer soundPlayer = DualSoundPlayer.getInstance().getPlayer(deck);
        if (soundPlayer.getCurrentTask() != null) {
            try {
                soundPlayer.getCurrentTask().get(20, TimeUnit.SECONDS);
            } catch (java.util.concurrent.ExecutionException e) {
                // an earlier test's load that its unload cut short: only its end is waited for
            }
        }
        AudioPlayer player = soundPlayer.getModel();
        player.loadTrack(track().getPath());
        player.play();
        player.setRate(1.0);
        return player;
    }

    /** The highest level (0..13125) the buffer shows over a beat and a bit, after 150 ms. */
    static int peak(Supplier<IntBuffer> levels) throws Exception {
        Thread.sleep(150);
        int max = 0;
        for (int t = 0; t < 700; t += 10) {
            max = Math.max(max, levels.get().get(0) - 1000);
            Thread.sleep(10);
        }
        return max;
    }

    /** Plays both decks on (a paused one resumes) and sets the mixer's controls back to their defaults. */
    static void reset() throws Exception {
        for (int deck = 1; deck <= 2; deck++) {
            DualSoundPlayer.getInstance().getPlayer(deck).getModel().play();
        }
        UiDriver.edt(() -> {
            MixerPanel2 mixer = MixerPanel2.getInstance();
            CrossfaderPanel centre = mixer.getCenterPanel();
            centre.stopTransitions();
            centre.getCrossfader().setValue(100);
            for (MixerPanel strip : new MixerPanel[] { mixer.getLeftPanel(), mixer.getRightPanel() }) {
                strip.getVolumeFader().setScaledValue(10000);
                for (EqKillButton kill : new EqKillButton[] { strip.getLowKillButton(), strip.getMidKillButton(), strip.getHighKillButton() }) {
                    kill.setSelected(false);
                }
                strip.getEqLow().setValue(100);
                strip.getEqMid().setValue(100);
                strip.getEqHigh().setValue(100);
                strip.getGainKnob().setValue(100);
                strip.getPanSlider().setValue(100);
                strip.getFlangerButton().setSelected(false);
                strip.getCutoffButton().setSelected(false);
                strip.getResonanceButton().setSelected(false);
            }
            centre.getLeftSettings().setSelected(false);
            centre.getRightSettings().setSelected(false);
        });
    }
}
