package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static solvato.DeckDriver.clearDecks;
import static solvato.DeckDriver.deck;
import static solvato.DeckDriver.load;
import static solvato.DeckDriver.until;
import static solvato.DeckDriver.wav;
import static solvato.UiDriver.edt;
import static solvato.UiDriver.get;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;

import com.solvato.model.pn.BeatEvent;
import com.solvato.preferences.SystemPreferences;

/**
 * Run 2, the rules the deck jobs rest on: the tempo found in a track's samples, sync's pitch from
 * two BPMs and its phase shift, loop points snapping to beats, and the pitch range.
 */
public class DeckRulesTest {

    @After
    public void unloadDecks() throws Exception {
        clearDecks();
        SystemPreferences.getInstance().sp_setSnapLoops(true);
        SystemPreferences.getInstance().setPitchRange(32);
        SystemPreferences.getInstance().setBPMRange(BpmRange.BPM_STANDARD);
    }

    @Test
    public void theLcdShowsTheTempoOfTheTracksBeatsWithinTheBpmRange() throws Exception {
        SoundPlayer p2 = deck(2);
        for (double bpm : new double[] { 97, 128 }) {
            load(p2, wav("tempo" + (int) bpm + ".wav", 20, bpm));
            assertEquals(bpm, (double) get(() -> p2.getHeader().getBpm()), 0.5);
            BeatGridRenderer grid = WaveformPanel.getInstance().getWaveformView().getWaveform().getChannel(2);
            long[] bar = get(() -> grid.getBarRange(0));
            assertEquals(0, bar[0], 10);
            assertEquals(3 * 60000 / bpm, bar[3], 10);
            edt(p2::unloadSong);
        }

        load(p2, wav("tempo174.wav", 20, 174));
        assertEquals(87.0, (double) get(() -> p2.getHeader().getBpm()), 0.5);
        edt(() -> {
            BpmPopupMenu menu = new BpmPopupMenu(p2.getHeader());
            ConfigReader.getInstance().findMenuItem(menu, BpmPopupMenu.FULL_RANGE).doClick();
            ConfigReader.getInstance().findMenuItem(new BpmPopupMenu(p2.getHeader()), BpmPopupMenu.RECALCULATE).doClick();
        });
        until(() -> Math.abs(p2.getHeader().getBpm() - 174) < 0.5);
    }

    @Test
    public void syncSetsThePitchFromBothBpmsAndFoldsThePhaseShiftIntoABeat() throws Exception {
        SoundPlayer p1 = deck(1);
        SoundPlayer p2 = deck(2);
        load(p1, wav("rule120.wav", 20, 120));
        load(p2, wav("rule100.wav", 20, 100));
        edt(() -> p2.getLoopControls().doClick());
        assertEquals(20.0, p2.getPitch(), 1e-9);
        edt(() -> p2.getPitchSlider().setScaledValue(5.0));
        edt(() -> p1.getLoopControls().doClick());
        assertEquals(-12.5, p1.getPitch(), 1e-9);

        edt(() -> {
            p1.getPitchSlider().setScaledValue(0);
            p2.getPitchSlider().setScaledValue(0);
            p1.getModel().setTimeOffset(1000);
            p2.getModel().setTimeOffset(1000);
            TempoResult own = new TempoResult(0);
            own.beatLength = 500;
            assertEquals(-100.0, p1.computeOffset(own, new TempoResult(100), p2), 1e-9);
            own.beatLength = 500;
            assertEquals(100.0, p1.computeOffset(own, new TempoResult(400), p2), 1e-9);
        });
    }

    @Test
    public void loopPointsSnapToTheNearestBeatOnlyWhileSnapping() throws Exception {
        SoundPlayer p1 = deck(1);
        load(p1, wav("snap.wav", 20, 120));
        edt(() -> {
            p1.getPlayButton2().togglePlay();
            p1.getModel().setTimeOffset(4260);
            p1.getLoopIn().doClick(0);
        });
        assertEquals(4500L, p1.getModel().getLoopStart());

        SystemPreferences.getInstance().sp_setSnapLoops(false);
        edt(() -> {
            p1.getModel().setTimeOffset(4260);
            p1.getLoopIn().doClick(0);
        });
        assertEquals(4260, p1.getModel().getLoopStart(), 20);

        BeatGridRenderer grid = WaveformPanel.getInstance().getWaveformView().getWaveform().getChannel(1);
        edt(() -> {
            ArrayList beats = new ArrayList();
            for (long t = 0; t <= 2000; t += 500) {
                beats.add(new BeatEvent(t));
            }
            grid.setBeatEvents(beats, 0, true);
            assertEquals(500L, grid.findNextBeatRange(749, 0)[0]);
            assertEquals(1000L, grid.findNextBeatRange(750, 0)[0]);
            assertEquals(1250L, grid.findNextBeatRange(1100, 0.5)[1]);
            assertEquals(1500L, grid.findBeatBetween(1100, 400));
        });
    }

    @Test
    public void thePitchRangeLimitsTheSlider() throws Exception {
        SoundPlayer p1 = deck(1);
        load(p1, wav("range.wav", 20, 120));
        SystemPreferences.getInstance().setPitchRange(8);
        until(() -> p1.getPitchSlider().getScaledMaximum() == 8.0);
        edt(() -> p1.getPitchSlider().setScaledValue(12.0));
        assertEquals(8.0, p1.getPitch(), 1e-9);
        assertEquals(108.0, p1.getModel().getSpeed(), 1e-9);
        assertTrue(p1.getPitchSlider().getScaledMinimum() == -8.0);
    }
}
