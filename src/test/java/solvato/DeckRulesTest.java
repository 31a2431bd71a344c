/*
 * Checks two deck rules against generated WAV tracks loaded onto real decks: the tempo the LCD
 * shows and the beat grid it draws, and the clamping of the pitch slider by the pitch range. Each
 * test loads through DeckDriver and reads UI state on the event thread with get or edt. Both tests
 * change the singleton SystemPreferences, so the @After method must restore it before the next
 * test starts.
 */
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

import org.junit.After;
import org.junit.Test;

import com.solvato.preferences.SystemPreferences;

/**
 * The rules the deck jobs rest on: the tempo found in a track's samples and the pitch range.
 */
public class DeckRulesTest {

    /**
     * Puts back the shared pitch and BPM ranges that both tests change, so test order does not
     * matter.
     */
    @After
    public void unloadDecks() throws Exception {
        clearDecks();
        SystemPreferences.getInstance().setPitchRange(32);
        SystemPreferences.getInstance().setBPMRange(BpmRange.BPM_STANDARD);
    }

    @Test
    public void theLcdShowsTheTempoOfTheTracksBeatsWithinTheBpmRange() throws Exception {
        SoundPlayer p2 = deck(2);
        // Both tempos fall within the standard BPM range, so the LCD must show them unchanged.
        for (double bpm : new double[] { 97, 128 }) {
            load(p2, wav("tempo" + (int) bpm + ".wav", 20, bpm));
            assertEquals(bpm, (double) get(() -> p2.getLcdScreenPanel().getBpm()), 0.5);
            BeatGridRenderer grid = WaveformPanel.getInstance().getWaveformView().getWaveform().getChannel(2);
            long[] bar = get(() -> grid.getBarRange(0));
            assertEquals(0, bar[0], 10);
            // The fourth beat of bar 0 lies three beat lengths in: at 128 BPM that is 3 × 60000 /
            // 128 = 1406.25, allowed to be off by 10.
            assertEquals(3 * 60000 / bpm, bar[3], 10);
            // Unloads the track so the next tempo is detected on an empty deck.
            edt(p2::unloadSong);
        }

        load(p2, wav("tempo174.wav", 20, 174));
        // 174 BPM is outside the standard range, so the LCD shows it halved: 87.
        assertEquals(87.0, (double) get(() -> p2.getLcdScreenPanel().getBpm()), 0.5);
        edt(() -> {
            BpmPopupMenu menu = new BpmPopupMenu(p2.getLcdScreenPanel());
            // Widens the range to full, then recalculates through a second, newly built menu.
            ConfigReader.getInstance().findMenuItem(menu, BpmPopupMenu.FULL_RANGE).doClick();
            ConfigReader.getInstance().findMenuItem(new BpmPopupMenu(p2.getLcdScreenPanel()), BpmPopupMenu.RECALCULATE).doClick();
        });
        // Polled with until rather than read once, because the new value is not there at once.
        until(() -> Math.abs(p2.getLcdScreenPanel().getBpm() - 174) < 0.5);
    }

    @Test
    public void thePitchRangeLimitsTheSlider() throws Exception {
        SoundPlayer p1 = deck(1);
        load(p1, wav("range.wav", 20, 120));
        SystemPreferences.getInstance().setPitchRange(8);
        // The slider takes the new range later, so the test waits before using it.
        until(() -> p1.getPitchSlider().getScaledMaximum() == 8.0);
        edt(() -> p1.getPitchSlider().setScaledValue(12.0));
        assertEquals(8.0, p1.getPitch(), 1e-9);
        // A pitch clamped to +8 gives a tempo of 100 + 8 = 108 percent.
        assertEquals(108.0, p1.getModel().getTempoPercent(), 1e-9);
        assertTrue(p1.getPitchSlider().getScaledMinimum() == -8.0);
    }
}
