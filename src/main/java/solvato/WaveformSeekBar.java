/*
 * Seek bar for one player that maps an integer value from 0 to 1000 onto a playback percent and
 * draws markers over the waveform UI. Clicks, drags, the wheel and the nudge methods all go
 * through seek, which caps the target at an active loop, rounds it to the bar's resolution, seeks
 * the model and moves the waveform view's play position. Markers live in a 16-entry slot array
 * filled from the track's stored tags and properties and from the model's cue and loop. Player
 * events, preference changes and resizes rebuild them, paintComponent draws them, and slotAt
 * hit-tests them.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.Transparency;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * The WaveformSeekBar widget shows the playback position with cue, loop and silence markers.
 */
public class WaveformSeekBar extends ProgressBar implements ComponentListener, MouseListener, MouseMotionListener,
    MouseWheelListener, PreferenceChangeListener, PlayerStateListener {
    //~ Static fields/initializers ---------------------------------------------

    private static final int SILENCE_START_SLOT = 0;
    /**
     * Slot layout: 0 and 1 hold silence start and end, 2–7 stored loops, 8 the active loop, 9–14
     * stored cues, and 15 the model's cue point, so the array must stay 16 long.
     */
    private static final int SILENCE_END_SLOT = 1;
    private static final int MARKER_BASE_SLOT = 2;
    private static final int LOOP_SLOT = 8;
    private static final int CUE_BASE_SLOT = 9;
    private static final int PLAYHEAD_SLOT = 15;

    //~ Instance fields --------------------------------------------------------

    private SoundPlayer player;
    protected Logger log;
    /**
     * Player index, used for the shortcut tooltip, the key and preference names and the waveform
     * channel.
     */
    private int deckIndex;
    private AudioPlayer audioPlayer;
    /**
     * Shortcut text built by getTooltipWithShortcuts and reused for as long as it is non-null.
     */
    private String tooltipCache = null;
    private String searchForwardKey;
    private String searchBackwardKey;
    private String tooltipText = "";

    /** Markers drawn on the bar; later slots take precedence when hit-testing **/
    private CuePoint[] slots = new CuePoint[16];

    /**
     * False after a press that landed on a marker, so the drag that follows does not seek; every
     * non-right press sets it again.
     */
    private boolean seekAllowed = true;
    /**
     * Paints for the playhead and active-loop slots; other markers use palette colours.
     */
    private TexturePaint playheadPaint;
    private TexturePaint loopPaint;

    /**
     * UI delegate that draws the waveform and supplies the marker colours; it is created once in
     * the constructor for this player's model.
     */
    private WaveformBarUI waveRenderer;

    private SkinManager skin;

    //~ Constructors -----------------------------------------------------------

    public WaveformSeekBar(SoundPlayer owner) {
        super();

        log = Logger.getLogger(getClass().getName());
        skin = SkinManager.getInstance();
        setOrientation(SwingConstants.HORIZONTAL);
        setMinimum(0);
        // A range of 0–1000 gives seeks a resolution of 0.1 percent.
        setMaximum(1000);
        setBorderPainted(false);

        try {
            PlayerStateBroadcaster.getInstance().addListener(this, 0);
        } catch (PriorityException ex) {
            log.log(Level.WARNING, "", ex);
        }

        player = owner;
        audioPlayer = owner.getModel();
        deckIndex = owner.getIndex();
        searchForwardKey = "p" + deckIndex + "_searchForward"; //$NON-NLS-1$
        // Key names are per deck, e.g. deck 2 uses p2_searchForward and p2_searchBackward.
        searchBackwardKey = "p" + deckIndex + "_searchBackward"; //$NON-NLS-1$//$NON-NLS-2$
        setName("soundplayer, b_search_fader");

        try {
            // If the text can't be read, the tooltip keeps the empty default and the exception is
            // dropped.
            tooltipText = ConfigReader.getInstance().getString("soundplayer/b_search_fader/tt"); //$NON-NLS-1$
        } catch (Exception ex) {
        }

        setToolTipText(getShortcutTooltip());
        setFocusable(false);
        addMouseWheelListener(this);
        addMouseListener(this);
        addMouseMotionListener(this);
        addComponentListener(this);
        setOpaque(true);

        SystemPreferences instance = SystemPreferences.getInstance();
        instance.setBPMRange(instance.getBPMRange());
        // waveRenderer must exist before updateUI, which applies its colour and installs it as the
        // UI; the call at the end does that once everything is set.
        waveRenderer = new WaveformBarUI(owner.getModel());
        initialize();
        instance.addPreferencesChangeListener(this);
        updateUI();
    }

    //~ Methods ----------------------------------------------------------------

    private void initialize() {
    }

    /**
     * Deck 1 advertises Ctrl and every other deck Shift, matching the modifiers the fader shows.
     */
    public String getShortcutTooltip() {
        if (deckIndex == 1) {
            return tooltipText + " (Ctrl+Left/Right)";
        } else {
            return tooltipText + " (Shift+Left/Right)"; //$NON-NLS-1$
        }
    }

    public SoundPlayer getPlayer() {
        return player;
    }

    /**
     * Value times 100, divided by the maximum; e.g. 254 of 1000 gives 25.4.
     */
    public double getPositionPercent() {
        return (double) (getValue() * 100) / getMaximum();
    }

    public void seek(double percent) {
        // Without a loaded source, nothing changes at all.
        if (!audioPlayer.hasSource()) {
            return;
        }

        long len = audioPlayer.getLengthMillis();

        // The target is capped at the loop end only when the length is known, looping is on and a
        // loop end is set.
        if ((len > 0) && audioPlayer.isLooping() && (audioPlayer.getLoopEnd() > 0)) {
            // The loop end is turned into a bar step with integer maths and then back into a
            // percent; e.g. an end of 30000 ms in a 120000 ms track gives step 250 and a cap of
            // 25.0.
            double endPercent = (int) (audioPlayer.getLoopEnd() * getMaximum() / len) * 100.0 / getMaximum();
            percent = Math.min(percent, endPercent);
        }

        // setPercent rounds to the nearest step, so the model is seeked to the rounded position
        // rather than the requested one: 25.37 becomes step 254, which reads back as 25.4.
        setPercent(percent);

        double newPercentage = getPositionPercent();

        audioPlayer.seekToPercent((float) newPercentage);

        // Position in milliseconds, rounded to the nearest one; e.g. 25.4 percent of 120000 ms
        // gives 30480.
        WaveformPanel.getInstance().getWaveformView().getWaveform().getChannel(deckIndex)
            .updatePlayPosition((long) (newPercentage * len + 50.0) / 100L);

        // When the model isn't playing, the player gets updatePlayback(false) and any active cue
        // is cleared.
        if (!audioPlayer.isRunningAndNotPaused()) {
            player.updatePlayback(false);

            if (player.isCueActive()) {
                player.setCueActive(false);
            }
        }
    }

    /**
     * Moves the bar only; the model and the waveform view are left alone.
     */
    public void displayPercent(double percent) {
        setPercent(percent);
    }

    public void componentResized(ComponentEvent componentEvent) {
        // Markers are built against this bar, so a resize rebuilds all of them for the current
        // track.
        if (player != null) {
            refreshSlots((Track3) null);
        }
    }

    public void componentMoved(ComponentEvent e) {
    }

    public void componentShown(ComponentEvent e) {
    }

    public void componentHidden(ComponentEvent e) {
    }

    public void mouseClicked(MouseEvent mouseEvent) {
    }

    public void mousePressed(MouseEvent event) {
        // Right presses are left to mouseReleased, which opens the cue and loop menu.
        if (!SwingUtilities.isRightMouseButton(event)) {
            CuePoint cue = slotAt(event.getPoint());

            if (cue != null) {
                // Type 3 markers hold a start and an end and set the loop range; any other marker
                // loads its first position as the cue point.
                if (cue.type == 3) {
                    player.setLoopRange(cue.positions);
                } else {
                    player.loadCuePoint(cue.positions[0]);
                }
            } else {
                // On an empty spot, x becomes a percent of the width; e.g. x 150 on a 600-pixel
                // bar seeks to 25.
                seek((double) (event.getX() * 100) / getWidth());
            }
            // A press on a marker blocks seeking for the drag that follows.
            seekAllowed = cue == null;
        }
    }

    public void mouseReleased(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
            // slotAt returns null when the click misses every marker, and that null is handed to
            // the menu unchanged.
            CueLoopMenu clm = new CueLoopMenu(player, slotAt(e.getPoint()));
            clm.show(this, e.getX(), e.getY());
        }
    }

    public void mouseEntered(MouseEvent mouseEvent) {
    }

    public void mouseExited(MouseEvent mouseEvent) {
    }

    public void mouseDragged(MouseEvent event) {
        // Drags seek continuously unless the press landed on a marker or the right button is held.
        if (seekAllowed && !SwingUtilities.isRightMouseButton(event)) {
            seek((double) (event.getX() * 100) / getWidth());
        }
    }

    public void mouseMoved(MouseEvent event) {
        CuePoint cue = slotAt(event.getPoint());

        // Hovering a marker shows a hand cursor and its label with a time, or with a range for
        // loops; anywhere else brings back the shortcut tooltip.
        if (cue != null) {
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

            if (cue.type == 3) {
                setToolTipText(cue.getLabel() + ": " + CueLoopMenu.formatRange(cue.positions));
            } else {
                setToolTipText(cue.getLabel() + ": " + CueLoopMenu.formatTime(cue.positions[0]));
            }
        } else {
            setCursor(Cursor.getDefaultCursor());
            setToolTipText(getShortcutTooltip());
        }
    }

    public void mouseWheelMoved(MouseWheelEvent e) {
        // One percent per wheel notch, forward or back according to the sign of the rotation.
        seek(getPositionPercent() + (1 * e.getWheelRotation()));
    }

    public void playerStateChanged(PlayerEvent ev) {
        // Load (type 0) and reset (type 14) count only when they come from this bar's player, and
        // both end the handling; other types fall through to the track check.
        if (ev.getPlayer() == player) {
            switch (ev.getType()) {
                case 0:
                    refreshSlots(ev.getTrack());

                    if (waveRenderer != null) {
                        waveRenderer.refresh();
                    }

                    return;

                case 14:
                    resetSlots();

                    return;

                default:
                    break;
            }
        }

        // Cue, silence and loop updates (types 11, 12 and 34) apply whenever the event's track is
        // this player's current song, whichever player sent them.
        if (player.isCurrentSong(ev.getTrack())) {
            switch (ev.getType()) {
                case 11:
                    refreshCueSlots(ev.getTrack());

                    break;

                case 12:
                    refreshSilenceSlots(ev.getTrack());

                    break;

                case 34:
                    refreshLoopSlots(ev.getTrack());

                    break;

                default:
                    break;
            }
        }
    }

    public void preferenceChange(PreferenceChangeEvent e) {
        // Toggling silence detection rebuilds the silence slots; only this deck's waveform-colour
        // key reapplies the colour.
        if (e.getKey().equals("audio.sd.enabled")) {
            refreshSilenceSlots(null);
        } else if (e.getKey().equals("soundplayer.wf.color." + deckIndex)) {
            applyWaveformColor();
        }
    }

    /**
     * Markers are painted over what the superclass draws, in slot order, so higher slots end up on
     * top.
     */
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        if (waveRenderer != null) {
            Graphics2D g2d = (Graphics2D) g;

            CuePoint c;

            for (int i = 0; i < slots.length; i++) {
                c = slots[i];

                // Slots without a rectangle are not drawn.
                if ((c == null) || (c.cueRect == null)) {
                    continue;
                }

                // Only cue (type 0) and loop (type 3) markers are painted here; every other type
                // is skipped.
                switch (c.type) {
                    case 0:
                        // Cues at or before position 0 are not drawn.
                        if (c.positions[0] <= 0) {
                            continue;
                        }

                        if (i == PLAYHEAD_SLOT) {
                            g2d.setPaint(playheadPaint);
                        } else {
                            g2d.setColor(waveRenderer.getPalette().getMarkerColor());
                        }

                        break;

                    case 3:
                        // The loop span is filled across loopWidth first, and the marker rectangle
                        // is then drawn at its start.
                        g2d.setColor(waveRenderer.getPalette().getLoopFillColor(32));
                        g2d.fillRect(c.cueRect.x, c.cueRect.y, c.loopWidth, c.cueRect.height);

                        if (i == LOOP_SLOT) {
                            g2d.setPaint(loopPaint);
                        } else {
                            g2d.setColor(waveRenderer.getPalette().getLoopColor());
                        }

                        break;

                    default:
                        continue;
                }

                // Final fill of the marker rectangle, using whichever paint or colour the case
                // set.
                g2d.fillRect(c.cueRect.x, c.cueRect.y, c.cueRect.width, c.cueRect.height);
            }
        }
    }

    @Override
    public void updateUI() {
        // Returns while skin is null, so calls made before the constructor assigns it do nothing.
        if (skin == null) {
            return;
        }

        applyWaveformColor();
        setUI(waveRenderer);
        setBorder(null);
    }

    private void applyWaveformColor() {
        Color c = SystemPreferences.getInstance().sp_getWaveformColor(deckIndex);

        // The renderer is refreshed only when a preferred colour is set and differs from the
        // palette's current one.
        if ((c != null) && !c.equals(waveRenderer.getPalette().getWaveformColor())) {
            waveRenderer.getPalette().setWaveformColor(c);
            waveRenderer.refresh();
        }
    }

    /**
     * Clamps to the bar's ends and otherwise rounds to the nearest step: 25.37 gives (int)(25370 +
     * 50) / 100 = 254.
     */
    public void setPercent(double percent) {
        if (percent <= 0) {
            setValue(getMinimum());
        } else if (percent >= 100) {
            setValue(getMaximum());
        } else {
            setValue((int) (percent * getMaximum() + 50.0) / 100);
        }
    }

    /**
     * All the nudge variants add a percent offset to the current position and seek; at 40 percent,
     * nudge(1) seeks to 41.
     */
    public void nudge(float position) {
        seek(getPositionPercent() + position);
    }

    public void nudge(int direction) {
        seek(getPositionPercent() + direction);
    }

    public void nudgeByPercent(double incrementPercent) {
        seek(getPositionPercent() + incrementPercent);
    }

    private CuePoint slotAt(Point p) {
        // Scans from the last slot down and returns the first slot whose hit rectangle contains
        // the point, or null.
        for (int i = slots.length - 1; i >= 0; i--) {
            if ((slots[i] != null) && (slots[i].hitRect != null) && slots[i].hitRect.contains(p)) {
                return slots[i];
            }
        }

        return null;
    }

    public String getTooltipWithShortcuts() {
        // Built once; later calls return the cached text without reading the key mappings again,
        // so remapped keys are not picked up.
        if (tooltipCache == null) {
            KeyStroke keyStroke = KeyMappingManager.getInstance().getKeyStroke(searchForwardKey);

            if (keyStroke != null) {
                String s1 = KeyEvent.getKeyText(keyStroke.getKeyCode());
                String s2 = KeyEvent.getKeyModifiersText(keyStroke.getModifiers());
                tooltipCache = s2 + "+" + s1; //$NON-NLS-1$
            }

            KeyStroke stroke2 = KeyMappingManager.getInstance().getKeyStroke(searchBackwardKey);

            if (stroke2 != null) {
                String
                    s1 =
                    KeyEvent.getKeyText(stroke2.getKeyCode());
                String s2 = KeyEvent.getKeyModifiersText(stroke2.getModifiers());
                tooltipCache += "/" + s2 + "+" + s1; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }

            // Also replaces the tooltip with the base text plus the shortcuts.
            setToolTipText(tooltipText + " (" + tooltipCache + ")"); //$NON-NLS-1$
        }

        return tooltipCache;
    }

    /**
     * Silence goes first, because refreshCueSlots compares the model's cue point against the new
     * silence start.
     */
    private void refreshSlots(Track3 t) {
        refreshSilenceSlots(t);
        refreshLoopSlots(t);
        refreshCueSlots(t);
    }

    private void refreshSilenceSlots(Track3 t) {
        // A null track means the player's current one; the cue and loop refreshes do the same.
        if (t == null) {
            t = player.getTrack();
        }

        // -1 marks an unset silence bound, which leaves its slot empty and clears the region.
        long silStart = -1;
        long silEnd = -1;
        long len = 0;

        if (t != null) {
            // Silence markers need both the detection preference and the feature flag; otherwise
            // the bounds stay unset even for a loaded track.
            if (SystemPreferences.getInstance().audio_isUseSilenceDetection() && FeatureFlags.isEnabled(20)) {
                silStart = t.getSilenceStart();
                silEnd = t.getSilenceEnd();
                len = t.getLength();
            }
        }

        // Marker positions are scaled by the model's length, while the region below uses the
        // track's length.
        slots[SILENCE_START_SLOT] =
            silStart < 0 ? null : new CuePoint(this, silStart, audioPlayer.getLengthMillis(), 1);
        slots[SILENCE_END_SLOT] =
            silEnd < 0 ? null : new CuePoint(this, silEnd, audioPlayer.getLengthMillis(), 2);

        if (waveRenderer != null) {
            if (len > 0) {
                // The region is given as fractions of the track length; e.g. a start of 2000 ms in
                // a 200000 ms track is 0.01.
                waveRenderer.setRegion((double) silStart / len, (double) silEnd / len);
            } else {
                waveRenderer.setRegion(-1, -1);
            }

            waveRenderer.refresh();
        }
    }

    private void refreshCueSlots(Track3 t) {
        if (t == null) {
            t = player.getTrack();
        }

        HashMap cues = FileArchiveManager.getInstance().getTags(t);
        long len = audioPlayer.getLengthMillis();

        // The playhead marker needs a positive cue point that lies after the silence start, when
        // one is set.
        if ((audioPlayer != null) && (audioPlayer.getCuePosition() > 0)
            && ((slots[SILENCE_START_SLOT] == null) || (audioPlayer.getCuePosition() > slots[SILENCE_START_SLOT].positions[0]))) {
            slots[PLAYHEAD_SLOT] = new CuePoint(this, audioPlayer.getCuePosition(), len, 0, -1);
        } else {
            slots[PLAYHEAD_SLOT] = null;
        }

        // Stored cues with keys 0–5 fill slots 9–14; a missing map or key leaves that slot empty.
        int i = 0;

        while (i < 6) {
            slots[CUE_BASE_SLOT + i] =
                cues == null ? null
                             : (!cues.containsKey(i) ? null
                                                     : new CuePoint(this, (Long) cues.get(i), len, 0, i));

            // A stored cue at exactly the model's cue position is dropped, so only the playhead
            // marker shows there.
            if ((slots[CUE_BASE_SLOT + i] != null)
                    && ((slots[PLAYHEAD_SLOT] != null) && (slots[CUE_BASE_SLOT + i].positions[0] == slots[PLAYHEAD_SLOT].positions[0]))) {
                slots[CUE_BASE_SLOT + i] = null;
            }

            i++;
        }

        if (playheadPaint == null) {
        }

        repaint();
    }

    private void refreshLoopSlots(Track3 t) {
        if (t == null) {
            t = player.getTrack();
        }

        HashMap loops = FileArchiveManager.getInstance().getProperties(t);
        long len = audioPlayer.getLengthMillis();

        // The active loop slot stays empty when the start is negative, both ends are at or below
        // 0, or the end is not after the start; e.g. 5000 to 3000 shows nothing.
        if ((audioPlayer == null) || (audioPlayer.getLoopStart() < 0) //no loop set
            ||(audioPlayer.getLoopStart() <= 0 && audioPlayer.getLoopEnd() <= 0) //loop reset
            ||(audioPlayer.getLoopEnd() <= audioPlayer.getLoopStart())) {
            slots[LOOP_SLOT] = null;
        } else {
            slots[LOOP_SLOT] =
                new CuePoint(this, new long[] { audioPlayer.getLoopStart(), audioPlayer.getLoopEnd() }, len,
                             3, -1);
        }

        int i = 0;

        // Stored loops with keys 0–5 become slots 2–7, each holding a long[] with a start and an
        // end.
        while (i < 6) {
            slots[MARKER_BASE_SLOT + i] =
                loops == null ? null
                              : (!loops.containsKey(i) ? null
                                                       : new CuePoint(this, (long[]) loops.get(i), len, 3,
                                                                      i));

            // A stored loop that starts where the active loop starts is dropped in favour of the
            // active one.
            if ((slots[MARKER_BASE_SLOT + i] != null)
                    && ((slots[LOOP_SLOT] != null)
                           && (slots[MARKER_BASE_SLOT + i].positions[0] == slots[LOOP_SLOT].positions[0]))) {
                slots[MARKER_BASE_SLOT + i] = null;
            }

            i++;
        }

        if (loopPaint == null) {
        }

        repaint();
    }

    /**
     * Builds a 2×2 tile whose top row is the colour and whose bottom row stays empty, giving
     * one-pixel horizontal stripes when tiled.
     */
    private TexturePaint createStripePaint(Color c) {
        BufferedImage bi = getGraphicsConfiguration().createCompatibleImage(2, 2, Transparency.BITMASK);
        Graphics2D big = bi.createGraphics();
        big.setColor(c);
        big.fillRect(0, 0, bi.getWidth(), bi.getHeight() / 2);
        big.dispose();

        return new TexturePaint(bi, new Rectangle(bi.getWidth(), bi.getHeight()));
    }

    private void resetSlots() {
        // Clears the position, every marker and the silence region, leaving the bar empty until
        // the next load.
        setValue(0);
        Arrays.fill(slots, null);

        if (waveRenderer != null) {
            waveRenderer.setRegion(-1, -1);
            waveRenderer.refresh();
        }
    }

    // what the key and controller actions call: moving the position by some percent, and the
    // deck's volume (the player model's level)

    public double getVolume() {
        return audioPlayer.getVolumeLevel();
    }

    public void setVolume(double level) {
        audioPlayer.setVolumeLevel(level);
    }

    public void resetLevel(double level) {
        audioPlayer.setVolumeLevel(level);
    }

}
