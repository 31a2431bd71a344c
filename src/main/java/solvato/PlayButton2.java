/*
 * Play button of a deck that keeps the deck in one of three modes: stopped, playing or paused.
 * When type is 1 it shows the mode on the play LED; otherwise it shows it on the button itself,
 * which blinks while paused. togglePlay, reached by a mouse press and by doClick, reads the audio
 * player's state and moves to play() or cue(). play, cue and stop each return early when already
 * in their mode, and they report codes 1, 3 and 2 to the button listener. fastForward and rewind
 * ramp the tempo on worker threads, guarded by the shared running flag.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.Timer;

public class PlayButton2 extends DeckButton {

    public static final int MODE_PLAYING = 1;
    public static final int MODE_PAUSED = 2;
    public static final int MODE_STOPPED = 0;

    /**
     * Set while a fast-forward or rewind thread runs. Both start only when it is false.
     */
    boolean running;
    private PlayLedButton playLed;
    private Thread rewindThread;
    private Thread fastForwardThread;
    private boolean rewindActive;
    private boolean rewindAtEnd;


    /**
     * Starts as MODE_STOPPED; play, cue and stop are the only methods that change it.
     */
    private int mode;
    private boolean rewindPending;
    /**
     * Fetched from the deck on first use in getTransport and kept afterwards.
     */
    private CueButton transport;
    /**
     * Created by the first cue() call outside LED mode and reused after that; play() and stop()
     * stop it.
     */
    private Timer blinkTimer;
    /**
     * While this is true, onStateChanged ignores all item events; startPlayback sets it only
     * around its own play() call.
     */
    private boolean suppressItemEvents;

    public PlayButton2(SoundPlayer deck) {
        super(deck, "soundplayer,b_play1", "play");
        running = false;
        rewindActive = false;
        rewindAtEnd = false;
        rewindPending = false;
        mode = 0;
        suppressItemEvents = false;
        if (deck != null) {
            playLed = deck.getPlayLedButton();
        }
        addMouseListener(new PlayButtonMouseListener(this));
        skinItNew("dualsoundplayer/soundplayer/playpanel/togglebutton[@id='play']");
        // The selected state, which is set while playing, shows the pressed icon.
        setSelectedIcon(getPressedIcon());
    }


    /**
     * Unlike rewind, this does not check whether the deck is active.
     */
    public void fastForward() {
        if (!running) {
            fastForwardThread = new Thread(new FastForwardRunnable(this));
            fastForwardThread.start();
        }
    }

    /**
     * Square-root and square helpers that the ramp runnables use to shape their pauses.
     */
    float sqrtCurve(float val) {
        val = (float) Math.sqrt(val);
        return val;
    }

    float squareCurve(float val) {
        val = val * val;
        return val;
    }

    public void rewindNow() {
        rewind(false);

    }

    public CueButton getTransport() {
        // If the deck returns null, the cache stays empty and the next call asks the deck again.
        if (transport == null) {
            transport = deck.getCueButton();
        }
        return transport;
    }

    /**
     * @return the current mode, one of MODE_PLAYING, MODE_PAUSED or MODE_STOPPED
     */
    @Override
    public int getButtonMode() {
        return mode;
    }

    @Override
    public void actionPerformed(ActionEvent me) {
    }

    @Override
    public void doClick(int type) {
        // Overridden to call togglePlay at once and ignore the press time, so no press is shown
        // and no action event is fired.
        togglePlay();
    }

    public void rewind(boolean waitUntilDone) {
        // Starts only when no ramp is running and the deck is active. With waitUntilDone, the
        // caller blocks until the tempo ramp ends. The play-button click that RewindRunnable posts
        // with invokeLater still runs afterwards on the event thread.
        if (!running && deck.isActive()) {
            rewindThread = new Thread(new RewindRunnable(this));
            rewindThread.start();
            if (waitUntilDone) {
                try {
                    rewindThread.join();
                } catch (InterruptedException ex) {
                    logger.log(Level.WARNING, "", ex);
                }
            }
        }
    }

    public SoundPlayer getDeck() {
        return deck;
    }


    public void onStateChanged(ItemEvent ie) {
        if (!suppressItemEvents) {
            // Only SELECTED changes toggle playback; DESELECTED changes are ignored.
            if (ie.getStateChange() == ItemEvent.SELECTED) {
                togglePlay();
            }
        }

    }

    /**
     * The branches are tried in order. With no track, nothing happens. With cue held, playing
     * moves to cue, paused moves to play, and stopped stays as it is. A running but paused player
     * is resumed, and a running unpaused one is cued. Otherwise, a player that is playing with
     * elapsed time above zero only has its cue state cleared before play(); any other player is
     * stopped and cleared first.
     */
    public void togglePlay() {
        if (deck.getTrack() == null) {
            return;
        }
        if (deck.isCueHeld()) {
            if (mode == MODE_PLAYING) {
                cue();
            } else if (mode == MODE_PAUSED) {
                play();
            }
            return;
        }

        if (audioPlayer.isRunningAndPaused()) {
            audioPlayer.play();
            audioPlayer.play();
            deck.setMixing(false);
            play();
            return;
        }

        if (audioPlayer.isRunningAndNotPaused()) {
            deck.setCueState(true);
            cue();
            return;
        }

        if (audioPlayer.isPlaying() && audioPlayer.getTimeElapsed() > 0L) {
            deck.setCueState(false);
            play();
        } else {
            deck.stopPlaybackAndClear();
            play();
        }
        // Only the last two branches reach this line; the earlier returns leave rewindPending as
        // it is.
        setRewindPending(false);
    }

    public void cue() {
        // When already paused, nothing changes and no listener is told.
        if (mode == MODE_PAUSED) {
            return;
        }
        getTransport().setCueState();
        // type 1 shows the state on the play LED, otherwise the button itself blinks
        if (type == 1) {
            mode = MODE_PAUSED;
            getTransport().setCueState();
            playLed.setDisabledOn();

            notifyButtonListener(3);
        } else {
            // Blinks every 400 ms through CueBlinkListener and starts at once because the initial
            // delay is 0; rollover is enabled so that the blink's rollover changes show.
            if (blinkTimer == null) {
                blinkTimer = new Timer(400, new CueBlinkListener(this));
                blinkTimer.setInitialDelay(0);
            }
            super.setRolloverEnabled(true);
            super.setSelected(false);
            if (!blinkTimer.isRunning()) {
                blinkTimer.start();
            }
            mode = MODE_PAUSED;

            notifyButtonListener(3);
        }
    }

    private JButton asButton() {
        return this;
    }


    public void play() {
        if (mode == MODE_PLAYING) {
            return;
        }
        if (type == 1) {
            mode = MODE_PLAYING;
            getTransport().setCueState();
            playLed.setOn();

            notifyButtonListener(1);
        } else {
            getTransport().setCueState();
            // The timer is still null if cue() never ran in blink mode.
            if (blinkTimer != null) {
                blinkTimer.stop();
            }
            super.setRolloverEnabled(false);
            super.setSelected(true);
            mode = MODE_PLAYING;
        }
        notifyButtonListener(1);
    }

    public void stop() {
        if (mode == MODE_STOPPED) {
            return;
        }
        if (type == 1) {
            mode = MODE_STOPPED;
            playLed.setOff();

            notifyButtonListener(2);
        } else {
            if (blinkTimer != null) {
                blinkTimer.stop();
            }
            super.setRolloverEnabled(true);
            super.setSelected(false);
            mode = MODE_STOPPED;

            // Sends a synthetic mouse-exit so the look-and-feel clears any rollover left over from
            // blinking.
            this.processMouseEvent(new MouseEvent(asButton(), MouseEvent.MOUSE_EXITED, System.currentTimeMillis(), 0, 1, 1, 0, false));
        }
        notifyButtonListener(2);
    }

    /**
     * Called after changing the LAF
     */
    @Override
    public void updateUI() {
        super.updateUI();
        refresh();
    }

    /**
     * Shows the button in the look of its current mode again.
     */
    public void refresh() {
        // setup depends on the current mode
        if (mode == MODE_PLAYING) {
            play();
        } else if (mode == MODE_STOPPED) {
            stop();
        } else if (mode == MODE_PAUSED) {
            cue();
        }
    }

    public void cueFromPreview(boolean preload) {
        // The audio player is closed first; the button moves to paused only when preload is true.
        audioPlayer.close();
        if (preload) {
            cue();
        }
    }

    public void startPlayback() {
        // The audio start runs on its own thread while play() updates the button right away on
        // this thread, so the two steps have no set order.
        Thread init = new Thread(new StartPlaybackRunnable(this));
        init.start();
        setSuppressItemEvents(true);
        play();
        setSuppressItemEvents(false);
    }

    private void setSuppressItemEvents(boolean b) {
        suppressItemEvents = b;
    }

    /**
     * Set by StartPlaybackRunnable when the player is stopped or paused. Cleared at the end of
     * togglePlay.
     */
    final void setRewindPending(boolean truth) {
        rewindPending = truth;
    }

    public boolean isRewindPending() {
        return rewindPending;
    }

}
