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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;

import com.solvato.preferences.SystemPreferences;

/**
 * The rules the deck jobs rest on: the tempo found in a track's samples and the pitch range.
 */
public class DeckRulesTest {

    @After
    public void unloadDecks() throws Exception {
        clearDecks();
        SystemPreferences.getInstance().setPitchRange(32);
        SystemPreferences.getInstance().setBPMRange(BpmRange.BPM_STANDARD);
    }

    @Test
    public void theLcdShowsTheTempoOfTheTracksBeatsWithinTheBpmRange() throws Exception {
        SoundPlayer p2 = deck(2);
        for (double bpm : new double[] { 97, 128 }) {
            load(p2, wav("tempo" + (int) bpm + ".wav", 20, bpm));
            assertEquals(bpm, (double) get(() -> p2.getLcdScreenPanel().getBpm()), 0.5);
            BeatGridRenderer grid = WaveformPanel.getInstance().getWaveformView().getWaveform().getChannel(2);
            long[] bar = get(() -> grid.getBarRange(0));
            assertEquals(0, bar[0], 10);
            assertEquals(3 * 60000 / bpm, bar[3], 10);
            edt(p2::unloadSong);
        }

        load(p2, wav("tempo174.wav", 20, 174));
        assertEquals(87.0, (double) get(() -> p2.getLcdScreenPanel().getBpm()), 0.5);
        edt(() -> {
            BpmPopupMenu menu = new BpmPopupMenu(p2.getLcdScreenPanel());
            ConfigReader.getInstance().findMenuItem(menu, BpmPopupMenu.FULL_RANGE).doClick();
            ConfigReader.getInstance().findMenuItem(new BpmPopupMenu(p2.getLcdScreenPanel()), BpmPopupMenu.RECALCULATE).doClick();
        });
        until(() -> Math.abs(p2.getLcdScreenPanel().getBpm() - 174) < 0.5);
    }

    @Test
    public void aNewTickerScrollsTheFirstTextThatDoesNotFit() throws Exception {
        // the ticker reads the program's skin and preferences
        BehindTheGate.mainWindow();
        ScrollingTextPanel ticker = get(() -> {
            ScrollingTextPanel panel = new ScrollingTextPanel();
            panel.setSize(100, 20);
            panel.setText("A title far wider than the ticker - An artist");
            return panel;
        });
        assertTrue(ticker.overflowWidth > 0);
        until(() -> ticker.label.getX() < 0);
        // the deck's LCD sets the title again when the track's tempo is found: it starts over
        edt(() -> ticker.setText("A title far wider than the ticker - An artist"));
        assertEquals(0, (int) get(() -> ticker.label.getX()));
        until(() -> ticker.label.getX() < 0);
        edt(ticker::stopScrolling);
    }

    @Test
    public void aKnobTellsItsListenersEachStateItTakes() throws Exception {
        BehindTheGate.mainWindow();
        ArrayList<Integer> told = new ArrayList<>();
        edt(() -> {
            Knob knob = new Knob();
            knob.addListener(told::add);
            knob.doClick();
            knob.doClick();
        });
        assertEquals(Arrays.asList(ValueListener.FIRST, ValueListener.SECOND), told);
    }

    @Test
    public void thePitchRangeLimitsTheSlider() throws Exception {
        SoundPlayer p1 = deck(1);
        load(p1, wav("range.wav", 20, 120));
        SystemPreferences.getInstance().setPitchRange(8);
        until(() -> p1.getPitchSlider().getScaledMaximum() == 8.0);
        edt(() -> p1.getPitchSlider().setScaledValue(12.0));
        assertEquals(8.0, p1.getPitch(), 1e-9);
        assertEquals(108.0, p1.getModel().getTempoPercent(), 1e-9);
        assertTrue(p1.getPitchSlider().getScaledMinimum() == -8.0);
    }

    @Test
    public void aBeatListenerAddedAsTheBeatThreadEndsGetsAThread() throws Exception {
        BeatScheduler2 scheduler = new BeatScheduler2();
        BeatListener2 listener = (deck, position, bpm) -> { };
        AtomicBoolean added = new AtomicBoolean();
        Field listeners = BeatScheduler2.class.getDeclaredField("listeners");
        Field thread = BeatScheduler2.class.getDeclaredField("thread");
        listeners.setAccessible(true);
        thread.setAccessible(true);
        // the listener comes back just after the beat thread has found the list empty
        listeners.set(scheduler, new ArrayList<Object>() {
            @Override
            public boolean isEmpty() {
                boolean empty = super.isEmpty();
                if (empty && added.compareAndSet(false, true)) {
                    Thread adder = new Thread(() -> scheduler.addListener(listener));
                    adder.start();
                    try {
                        adder.join(2000);
                    } catch (InterruptedException e) {
                    }
                }
                return empty;
            }
        });
        scheduler.addListener(listener);
        Thread first = (Thread) thread.get(scheduler);
        scheduler.removeListener(listener);
        first.join(5000);
        Thread next = (Thread) thread.get(scheduler);
        assertTrue(next != null && next.isAlive());
        scheduler.removeListener(listener);
        next.join(5000);
    }
}
