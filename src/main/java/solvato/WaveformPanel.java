/*
 * Lazily created single panel that hosts a DeckPanel for both players' models and keeps it in step
 * with player events and preferences. The constructor points the waveform cache at the configured
 * directory and builds the deck view. It then routes this panel's mouse, wheel and motion input to
 * a DeckScratchListener, registers with priority 0 for player state events, installs a drop target
 * and subscribes to preference changes. Player events set cue points, trim ranges and deck starts
 * per channel. Colour preferences are copied into each deck renderer's palette, and lanes are
 * invalidated only when a colour differs.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;
import com.solvato.waveformcontrol.WaveformCache;

import java.awt.Color;
import java.awt.dnd.DropTarget;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * Panel showing the waveforms of both decks.
 */
public class WaveformPanel extends JPanel implements PreferenceChangeListener, PlayerStateListener {
    //~--- fields -------------------------------------------------------------

    private DeckPanel waveformView;
    private Logger                         log              = Logger.getLogger(getClass().getName());
    /**
     * Assigned only by getInstance; the constructor is private.
     */
    public static WaveformPanel instance;
    /**
     * Used only as a null check in updateUI.
     */
    private SkinManager theme    = SkinManager.getInstance();

    //~--- constructors -------------------------------------------------------

    public static synchronized WaveformPanel getInstance() {
        if (instance == null) {
            instance = new WaveformPanel();
        }

        return instance;
    }

    private WaveformPanel() {
        super();
        setOpaque(true);
        setBackground(Color.BLACK);

        WaveformCache.setCacheDir(SystemPreferences.getInstance()
                .sp_getWaveformCacheDirectory());

        waveformView = new DeckPanel(DualSoundPlayer.getInstance()
                .getPlayer1().getModel(),
                                              DualSoundPlayer.getInstance()
                                              .getPlayer2().getModel());

        // The listener is attached to this panel, not to the deck view, and drives the deck view's
        // waveform.
        DeckScratchListener wl = new DeckScratchListener(this.waveformView.getWaveform());

        this.addMouseListener(wl);
        this.addMouseWheelListener(wl);
        this.addMouseMotionListener(wl);
        setLayout(new MigLayout("insets 0 0 0 0", "[fill,grow]",
                                  "[fill,grow]"));
        add(waveformView, "grow");

        try {
            // If registration throws PriorityException, the exception is logged as a warning and
            // construction continues without player events.
            PlayerStateBroadcaster.getInstance().addListener(this, 0);
        } catch (PriorityException ex) {
            log.log(Level.WARNING, "", ex);
        }

        installDropTarget();
        SystemPreferences.getInstance().addPreferencesChangeListener(this);
    }

    //~--- methods ------------------------------------------------------------

    private void installDropTarget() {
        DropTarget dt = new WaveformDropListener(this);
        this.setDropTarget(dt);
    }

    private void applyWaveformColors() {
        // Deck numbers 1 and 2 match the channel numbers used in playerStateChanged.
        for (int n: new int[] { 1, 2 }) {
            Color waveformColor = SystemPreferences.getInstance().sp_getWaveformColor(n);
            Color beatColor = SystemPreferences.getInstance().sp_getWaveformBeatColor(n);
            BeatGridRenderer beatGrid = this.waveformView.getWaveform().getDeckRenderer(n);
            ColorPalette pal = beatGrid.getTheme();
            // A palette is rewritten, and its lanes invalidated, only when the waveform or beat
            // colour differs from the preference, so unchanged settings cost no redraw.
            if (!waveformColor.equals(pal.getWaveformColor()) || !beatColor.equals(pal.getBeatColor()))
            {
                pal.setWaveformColor(waveformColor);
                pal.setBeatColor(beatColor);
                beatGrid.invalidateLanes();
            }
        }
    }

    /**
     * skin changed
     */
    @Override
    public void updateUI() {
        super.updateUI();

        // JPanel's constructor calls updateUI before this class's field initializers run. At that
        // point theme is still null, and the guard keeps applyWaveformColors away from the deck
        // view that does not exist yet.
        if (theme == null) {
            return;
        }

        applyWaveformColors();
    }

    //~--- get methods --------------------------------------------------------

    @Override
    public void playerStateChanged(PlayerEvent event) {
        // Events with no player are ignored, because the channel comes from the player's index.
        if (event.getPlayer() == null) {
            return;
        }

        Track3 track = event.getTrack();
        int channel  = event.getPlayer().getIndex();
        // -1 for both ends is passed when no trim applies.
        long startMsec = -1;
        long endMsec = -1;

        switch (event.getType()) {
        case 11 :
            {
                HashMap    tags = FileArchiveManager.getInstance().getTags(track);

                this.waveformView.getWaveform().getDeckRenderer(channel).setCuePoints(tags);

                // For example, channel 1 maps to 2, and any other channel maps to 1.
                int otherChannel = channel == 1 ? 2 : 1;

                // same track in the other deck: apply there as well
                if (DualSoundPlayer.getInstance().getPlayer(otherChannel).isCurrentSong(track))
                {
                    this.waveformView.getWaveform().getDeckRenderer(otherChannel).setCuePoints(tags);
                }
                break;
            }
        case 0 :
        case 14 :
            {
                // Trimming applies only with a track, silence detection switched on in the
                // preferences and feature 20 enabled; otherwise the range stays at -1, -1.
                if (track != null && SystemPreferences.getInstance().audio_isUseSilenceDetection() && FeatureFlags.isEnabled(20))
                {
                    startMsec = track.getTrimStart();
                    endMsec = track.getTrimEnd();
                }
                               
                // The range is set before startDeck, so the deck starts with the trim already in
                // place.
                this.waveformView.getWaveform().getDeckRenderer(channel).setRange(startMsec, endMsec);

                this.waveformView.startDeck(channel);

                // cue points
                HashMap tags = FileArchiveManager.getInstance().getTags(track);

                this.waveformView.getWaveform().getDeckRenderer(channel).setCuePoints(tags);

            }
            break;

        // This type changes only the range. It does not restart the deck or reload cue points.
        // Event types not handled here are ignored.
        case 12: {
            if (track != null && SystemPreferences.getInstance().audio_isUseSilenceDetection() && FeatureFlags.isEnabled(20))
            {
                startMsec = track.getTrimStart();
                endMsec = track.getTrimEnd();
            }
            this.waveformView.getWaveform().getDeckRenderer(channel).setRange(startMsec, endMsec);
        }
        }
    }

    //~--- get methods --------------------------------------------------------

    /**
     * Method getWaveformView
     *
     * @return DeckPanel
     *
     */
    public DeckPanel getWaveformView() {
        return this.waveformView;
    }

    //~--- methods ------------------------------------------------------------

    /**
     * Method setEnabled
     *
     * @param state
     *
     */
    @Override
    public void setEnabled(boolean state) {
        super.setEnabled(state);
        // Keeps the deck view's enabled state matching this panel's.
        this.waveformView.setEnabled(state);
    }

    /**
     * Method saveZoomLevel
     *
     */
    public void saveZoomLevel() {
        // Stores the waveform's current zoom level; refreshFromPreferences reads it back.
        SystemPreferences.getInstance().gui_setWaveformZoomLevel(this.waveformView.getWaveform().getZoomLevel());
    }

    /**
     * Method refreshFromPreferences
     *
     */
    public void refreshFromPreferences() {
        this.waveformView.getWaveform().setZoomLevel(SystemPreferences.getInstance()
                .gui_getWaveformZoomLevel());

        boolean enabled = SystemPreferences.getInstance().gui_isWaveformEnabled();

        // Visibility and enabled state both follow the same preference.
        this.setVisible(enabled);
        this.setEnabled(enabled);
    }

    @Override
    public void preferenceChange(PreferenceChangeEvent pce) {
        // Only this key triggers re-application, which then reads the colours for both decks.
        if (pce.getKey().equals("soundplayer.wf.color.2")) {
            applyWaveformColors();
        }
        
    }

    /**
     * Public access to the protected processMouseMotionEvent, so other code can feed motion events
     * to this panel's listeners, including the scratch listener.
     */
    public void dispatchMouseMotion(MouseEvent arg0) {
        this.processMouseMotionEvent(arg0);
    }
}
