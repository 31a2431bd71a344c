package solvato;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * What the deck and sampler tests do as a user would: keys through the main panel's key map, mouse
 * presses on controls, tracks written as WAV files and loaded onto a deck; and waiting on the event
 * thread and for the engine.
 */
final class DeckDriver {

    private DeckDriver() {
    }

    static SoundPlayer deck(int n) throws Exception {
        BehindTheGate.mainWindow();
        return DualSoundPlayer.getInstance().getPlayer(n);
    }

    /** A WAV of the given length and tempo under the test home's music folder. */
    static File wav(String name, double seconds, double bpm) throws Exception {
        return TestAudio.wav(new File("target/test-home/music/" + name), seconds, bpm);
    }

    /** Loads the file onto the deck, see load(SoundPlayer, Track). */
    static Track load(SoundPlayer deck, File file) throws Exception {
        return load(deck, new Track(file));
    }

    /**
     * Loads the track onto the deck and waits until the engine's beat tracker gave the LCD its BPM
     * and the silence detection set the cue point.
     */
    static Track load(SoundPlayer deck, Track track) throws Exception {
        boolean[] silenceDone = new boolean[1];
        PlayerStateListener listener = e -> silenceDone[0] |= e.getType() == 12 && track.equals(e.getTrack());
        PlayerStateBroadcaster.getInstance().addListener(listener, 0);
        try {
            deck.loadTrack(track, false).get();
            until(() -> silenceDone[0] && deck.getLcdScreenPanel().getBpm() > 0);
        } finally {
            PlayerStateBroadcaster.getInstance().removeListener(listener);
        }
        return track;
    }

    static void until(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!UiDriver.get(condition::getAsBoolean)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    /** Runs the action the main panel's key map gives the keystroke, e.g. "control released 3". */
    static void key(String stroke) throws Exception {
        UiDriver.edt(() -> {
            KeyMappingManager keys = KeyMappingManager.getInstance();
            Object id = keys.getAction(KeyStroke.getKeyStroke(stroke));
            Action action = keys.getActionMap().get(id);
            action.actionPerformed(new ActionEvent(MainWindow.getInstance(), ActionEvent.ACTION_PERFORMED, stroke));
        });
    }

    /** A press and release of the given mouse button (1 left, 3 right) on the component. */
    static void click(Component c, int button) throws Exception {
        UiDriver.edt(() -> {
            int b = button == 1 ? MouseEvent.BUTTON1 : MouseEvent.BUTTON3;
            int mask = button == 1 ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK;
            long now = System.currentTimeMillis();
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, now, mask, 5, 5, 1, false, b));
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, now, 0, 5, 5, 1, button == 3, b));
        });
    }

    static void mouse(Component c, int id, int x, int y, int mask) throws Exception {
        UiDriver.edt(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mask, x, y, 1, false,
                MouseEvent.BUTTON1)));
    }

    /** Unloads both decks (as the LCD ticker menu does) and sets their pitch back to 0. */
    static void clearDecks() throws Exception {
        UiDriver.edt(() -> {
            for (int n = 1; n <= 2; n++) {
                SoundPlayer deck = DualSoundPlayer.getInstance().getPlayer(n);
                deck.getPitchSlider().setScaledValue(0);
                if (deck.getTrack() != null) {
                    deck.unloadSong();
                }
                deck.getModel().stopPlayback();
            }
        });
    }
}
