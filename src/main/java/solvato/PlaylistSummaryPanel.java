/*
 * Shows a one-line summary of a track table: a track-count label, a separator and a duration label
 * in a row. The two update methods total the durations of the given track list and, as a side
 * effect, overwrite each Track's duration with running sums, so both repaint the table they were
 * passed afterwards. updateSummary works over every track in the list, while updateSummaryForItems
 * starts from the table's selection and the position of the player holding the first track.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * The Class PlaylistSummaryPanel.
 * 
 * @see JPanel
 */
public class PlaylistSummaryPanel extends JPanel {

    /** The duration label. */
    private JLabel durationLabel;

    /** The track count label. */
    private JLabel trackCountLabel;

    /** The logger. */
    private final Logger logger = Logger.getLogger(this.getClass().getName());

    /** The time text. */
    public static String timeText = Translator.getInstance().getMessage("playlist/summarypanel/message[@id='time']");

    /** The titles text. */
    public static String titlesText = Translator.getInstance().getMessage("playlist/summarypanel/message[@id='titels']");

    /** The no tracks text. */
    public static String noTracksText = Translator.getInstance().getMessage("playlist/summarypanel/message[@id='noTracks']");

    /** The separator label. */
    private JLabel separatorLabel;

    /** The summary. */
    private String summary;

    /** The Constant SEPARATOR. */
    private final static String SEPARATOR = ",";

    /**
     * Instantiates a new playlist summary panel.
     */
    public PlaylistSummaryPanel() {
        initComponents();
        updateUI();
    }

    /**
     * Inits the components.
     */
    private void initComponents() {
        this.setOpaque(false);
        durationLabel = new SummaryDurationLabel(this, "");
        durationLabel.setOpaque(false);
        durationLabel.setForeground(Color.white);
        trackCountLabel = new SummaryCountLabel(this, "-");
        trackCountLabel.setOpaque(false);
        trackCountLabel.setForeground(Color.white);
        // The count label shows the titles text until the first summary update replaces it.
        trackCountLabel.setText(titlesText);
        separatorLabel = new SummarySeparatorLabel(this, SEPARATOR);
        separatorLabel.setOpaque(false);
        separatorLabel.setForeground(Color.white);
        // Column gaps are 0 between count and separator and 5 between separator and duration.
        this.setLayout(new MigLayout("flowx, insets 0, hidemode 2", "[]0![]5![]", "[]"));
        this.add(trackCountLabel, "wmin 0, grow");
        this.add(separatorLabel, "wmin 0");
        this.add(durationLabel, "wmin 0, grow");
    }

    /**
     * Update summary.
     *
     * @param tracks
     *            the tracks
     * @param selectedPanel
     *            the selected panel
     */
    public void updateSummary(ArrayList tracks, TableView selectedPanel) {
        // A null table or list leaves every label and track unchanged.
        if (selectedPanel == null || tracks == null) {
            return;
        }
        Track track;
        long summaryDuration = 0L;
        long completeSum = 0L;
        boolean showTime = SystemPreferences.getInstance().isShowPlayTimeInsteadOfPlayDuration();
        if (showTime) {
            completeSum += ClockFace.getDayLength();
        }
        boolean play = false;
        int playCount = 0;
        for (Track3 track3 : (ArrayList<Track3>) tracks) {
            // The total reads each duration before the branch below overwrites it, so it sums the
            // incoming values.
            summaryDuration += track3.getDuration();
            if (selectedPanel instanceof PlayListTable) {
                track = (Track) track3;

                // Once a track held by the player is found, play stays set, so that track and
                // every later one get running values.
                if (!play) {
                    play = DualSoundPlayer.getInstance().containsTrack((Track3) track);
                }

                if (play) {
                    if (showTime) {
                        track.setDuration(completeSum % 86400000L);
                        completeSum += track.getDuration();
                    } else {
                        completeSum += track.getDuration();
                        // Each track then holds the sum up to and including itself; durations
                        // 180000 and 240000 become 180000 and 420000.
                        track.setDuration(completeSum);
                    }
                } else {
                    // Tracks before the first one the player holds are set to zero.
                    track.setDuration(0L);
                }

                // Only when the table is also a WaitListTable, play is cleared once, so the next
                // track is checked against the player again.
                if (play && (playCount < 1) && (selectedPanel instanceof WaitListTable)) {
                    play = false;
                    playCount++;
                }
            }
        }
        // Example: 3725400 ms gives hours 1, minutes 62.09 % 60 → 2, seconds 3725.4 % 60 → 5.4
        // rounded to 5, shown as "01:02:05".
        BigDecimal bdm = new BigDecimal(((summaryDuration / 60000.0) % 60));
        BigDecimal bds = new BigDecimal(((summaryDuration / 1000.0) % 60));
        bds = bds.setScale(0, BigDecimal.ROUND_HALF_UP);
        summary = String.format("%02d:%02d:%02d", summaryDuration / (3600000), bdm.intValue(), bds.intValue());
        // An empty list shows the no-tracks text and blanks the separator and duration.
        if (tracks.size() > 0) {
            trackCountLabel.setText(tracks.size() + " " + titlesText);
            separatorLabel.setText(SEPARATOR);
            durationLabel.setText(summary);
        } else {
            trackCountLabel.setText(noTracksText);
            separatorLabel.setText("");
            durationLabel.setText("");
        }
        this.repaint();
        selectedPanel.repaint();
    }

    /**
     * Update summary for items.
     *
     * @param tracks
     *            the tracks
     * @param selectedPanel
     *            the selected panel
     */
    public void updateSummaryForItems(ArrayList tracks, TableView selectedPanel) {
        ArrayList selectedRows = selectedPanel.getSelectedRows2();
        long completeSum = 0L;
        // Selected tracks are zeroed first, before any running value is written.
        for (Track track : (ArrayList<Track>) selectedRows) {
            track.setDuration(0L);
        }
        boolean showTime = SystemPreferences.getInstance().isShowPlayTimeInsteadOfPlayDuration();
        // Unlike updateSummary, the day length is added when play-time mode is off.
        if (!showTime) {
            completeSum += ClockFace.getDayLength();
        }
        boolean repeat = SystemPreferences.getInstance().isWaitlistMode();
        int count = 0;
        boolean isPlayList = selectedPanel instanceof PlayListTable2;
        int rowCount = tracks.size();
        for (Track track : (ArrayList<Track>) tracks) {
            // Outside waitlist mode a PlayListTable2 counts only selected tracks; skipped ones
            // also lower the shown count.
            if (!repeat && isPlayList) {
                if (!selectedRows.contains(track)) {
                    rowCount--;
                    continue;
                }
            }
            // The first counted track adds its full duration in a WishListTable; otherwise its cue
            // time minus the current position of the player holding it, and nothing if no player
            // does.
            if (count == 0) {
                if (selectedPanel instanceof WishListTable) {
                    completeSum += track.getDuration();
                } else {
                    final SoundPlayer leftPlayer = DualSoundPlayer.getInstance().getPlayerFor(track);
                    if (leftPlayer != null) {
                        completeSum += track.getCueTime() - leftPlayer.getModel().getPosition();
                    }
                }
            }
            if (!showTime) {
                if (count != 0) {
                    track.setDuration(completeSum % 86400000L);
                    completeSum += track.getDuration();
                }
            } else {
                if (count != 0) {
                    completeSum += track.getDuration();
                }
                track.setDuration(completeSum);
            }
            count++;
        }
        // Other tables in this mode drop the added day length and switch to showing the time text.
        if (!showTime && !(selectedPanel instanceof PlayListTable2) && !(selectedPanel instanceof WaitListTable)) {
            showTime = true;
            completeSum -= ClockFace.getDayLength();
        }
        if (!showTime) {
            completeSum %= 86400000L;
        }
        // Example: 5400000 ms gives 1 hour and 90 % 60 = 30 minutes, shown as "01:30".
        summary = String.format("%02d:%02d", completeSum / (3600000), (completeSum / 60000) % 60);
        count = rowCount;
        if (tracks.size() > 0) {
            trackCountLabel.setText(count + " " + titlesText);
            separatorLabel.setText(SEPARATOR);
            if (showTime) {
                durationLabel.setText(summary + " " + timeText);
            } else {
                durationLabel.setText(summary);
            }
        } else {
            trackCountLabel.setText(noTracksText);
            separatorLabel.setText("");
            durationLabel.setText("");
        }
        this.repaint();
        selectedPanel.repaint();
    }
}
