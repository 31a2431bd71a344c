package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import model.PlayerNative;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingx.JXPanel;
import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Element;

/**
 * LCD panel of a sound player. It shows five cells (track number, elapsed
 * time, remaining time, pitch and BPM), each with a title label on top, and
 * a ticker beneath the cells.
 */
public class LcdScreenPanel extends JXPanel implements
		PreferenceChangeListener, BeatTrackListener, PlayerStateListener {

	/**
	 * Shows as "00" in the track cell, since setTrackNumber treats every value below 1 that way.
	 */
	public static final int NO_TRACK_NUMBER = -1;

	private double bpm;

	private SoundPlayer player;

	private ScrollingTextPanel ticker;

	private TextLabel trackNumberLabel;

	private Track track;

	TextLabel bpmLabel;

	SkinManager skin;

	private Logger logger;

	private SwingWorker blinkWorker;

    private LcdStyle tickerStyle;
	
	LcdStyle timeElapsedStyle;

	LcdStyle timeRemainingStyle;

	private Font baseFont;

	private double lastDetectedBpm;

	private double pitchFactor = 1;

	private final DecimalFormat pitchFormat = new SignedTwoDecimalFormat();

	@SuppressWarnings("unused")
	private final DecimalFormat tempoFormat = new SignedOneDecimalFormat();

	private TextLabel minusTimeLabel;
	
	private TextLabel plusTimeLabel;
	
	private TextLabel pitchLabel;

	LcdStyle alternateBpmStyle;

    LcdStyle pitchStyle;

    LcdStyle trackStyle;

	ImagePanel lcdPainter;

	private TextLabel trackTitleLabel;

	private TextLabel plusTimeTitleLabel;

	private TextLabel minusTimeTitleLabel;

	private TextLabel bpmTitleLabel;
	
	private TextLabel pitchTitleLabel;

	boolean highlighted = false;

	protected String componentParams = null;

	private MigLayout layout;

	/**
	 * copies the given image into a new ARGB image
	 * @param image the image to copy
	 * @return the copy as buffered image
	 */
	public static BufferedImage toBufferedImage(Image image) {
		// The image must already be loaded: with a null observer an unloaded image reports -1 for
		// width and height, and the BufferedImage constructor rejects that.
		BufferedImage bufferedImage = new BufferedImage(image.getWidth(null),
				image.getHeight(null), BufferedImage.TYPE_INT_ARGB);
		bufferedImage.getGraphics().drawImage(image, 0, 0, null);
		bufferedImage.getGraphics().dispose();
		return bufferedImage;
	}

	public LcdScreenPanel(SoundPlayer player) {
		logger = Logger.getLogger(getClass().getName());
		skin = SkinManager.getInstance();
		this.player = player;
		baseFont = ThemeManager.getInstance().fontBold12;
		try {
            // A PriorityException is only logged; the panel is still built but receives no player
            // events.
            PlayerStateBroadcaster.getInstance().addListener(this, 0);
        } catch (PriorityException ex) {
            logger.log(Level.WARNING, "", ex);
        }
		// The demo passes a null player, so the native beat-track listener is registered only for
		// a real player.
		if (this.player != null) {
			PlayerNative.addBeatTrackQueueListener(this.player.getIndex(), this);
		}
		
		// The labels must exist before setTrack and refreshPitchMode write to them.
		initComponents();
		
		setTrack((Track) null);
		refreshPitchMode();
		
		SystemPreferences.getInstance().addPreferencesChangeListener(this);
	}

	/**
	 * initializes all cell components
	 */
	private void initComponents() {
		setFocusable(false);
		bpm = 0;
		initTicker();
		trackNumberLabel = new TrackNumberLabel(this, "00");
		trackNumberLabel.setHorizontalAlignment(SwingConstants.CENTER);
		trackNumberLabel.setOpaque(false);

		
		pitchLabel = new PitchLabel(this, "0.0");
        pitchLabel.setHorizontalAlignment(SwingConstants.CENTER);
        pitchLabel.setOpaque(false);
		
		plusTimeLabel = new PlusTimeLabel(this, "00:00:00");
		plusTimeLabel.setHorizontalAlignment(SwingConstants.CENTER);
		plusTimeLabel.setOpaque(false);
		
		minusTimeLabel = new MinusTimeLabel(this, "00:00:00");
		minusTimeLabel.setHorizontalAlignment(SwingConstants.CENTER);
		minusTimeLabel.setOpaque(false);

		trackTitleLabel = createTitleLabel("Track");
		plusTimeTitleLabel = createTitleLabel("+Time");
		minusTimeTitleLabel = createTitleLabel("-Time");
		pitchTitleLabel = createTitleLabel("Pitch");
		bpmTitleLabel = createTitleLabel("BPM");

		// Must run after the title labels are created so the BPM title also gets the popup
		// listener and hand cursor; run earlier, bpmTitleLabel would still be null and be skipped.
		initBpmLabel();
		// Runs last because every cell label and the ticker must already exist.
		layoutComponents();

	}

	private TextLabel createTitleLabel(String title) {
		TextLabel titleLabel = new TitleLabel(this, title.toUpperCase());
		// Reapplies TitleLabel's 10 pt grey title style.
		titleLabel.updateUI();
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setOpaque(false);
		return titleLabel;
	}

	/**
	 * creates the scrolling text panel that is used as ticker.
	 */
	private void initTicker() {
		ticker = new TickerPanelNoUi(this);
		ticker.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		TickerPopupMouseListener mouseList =  new TickerPopupMouseListener(this);
		ticker.addMouseListener(mouseList);
	}

	private void initBpmLabel() {
		bpmLabel = new BpmLabel(this, "0.0");
        bpmLabel.setHorizontalAlignment(SwingConstants.CENTER);
        bpmLabel.setOpaque(false);
		LcdPopupMouseListener mouseList =  new LcdPopupMouseListener(this);
		bpmLabel.addMouseListener(mouseList);
		bpmLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		if (bpmTitleLabel != null) {
			bpmTitleLabel.addMouseListener(mouseList);
			bpmTitleLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
	}

	private void layoutComponents() {

		// Five columns: track up to 50 px, +time and -time up to 90 px each, pitch and BPM up to
		// 80 px each; the "0!" gaps keep each pair touching and the "push" gaps spread the groups.
		// Rows: a 12 px title row after a 9 px gap, a 17 px value row 1 px below it, then the
		// ticker row.
		layout = new MigLayout(
				// layout constrains
				"insets 4 10 10 10, fillx, gap 0",
				new StringBuilder()

				// col 0 track
						.append("[:50:50, center]0:push")

						// col 1 +time, col 2 -time
						.append("[:90:90, center]0![:90:90, center]0:push")

						// col 3 pitch, col 4 bpm
						.append("[:80:80, center]0![:80:80, center]")

						.toString(),
				"9"
						+ "![12!]"
							+ "1"
							+ "![17!, top]"
							+ "0"
							+ "![bottom]");
		setLayout(layout);
		
		// track number on screen
		add(trackTitleLabel, "cell 0 0, center");
		add(trackNumberLabel, "cell 0 1");
		
		// +time on screen
		add(plusTimeTitleLabel, "cell 1 0, center");
		add(plusTimeLabel, "cell 1 1, width 81!"); 
		
		// -time on screen
		add(minusTimeTitleLabel, "cell 2 0, center");
		add(minusTimeLabel, "cell 2 1, width 81!"); 
		
		add(pitchTitleLabel, "cell 3 0, center");
		add(pitchLabel, "cell 3 1, width 55!");

		add(bpmTitleLabel, "cell 4 0, center");
		add(bpmLabel, "cell 4 1, width 55!");
		
		// A minimum width of 0 lets the ticker shrink, so a long text does not widen the panel
		// beyond the five columns.
		add(ticker, "cell 0 2, span 5, growx, width 0:n:n, align left");
	}


	/**
	 * applies skin layouts. can be called externally if skin has changed or
	 * ui is refreshed
	 */
	protected void applySkin() {
		if (skin == null) {
			logger.warning("No skin loaded!");
			return;
		}
		logger.info("Create LCD Skin...");
		new LcdSkinHelper();
		// A new painter is built on every skin application; startBlinking and stopBlinking do
		// nothing while it is still null.
		lcdPainter = new ImagePanel(new Insets(10, 10, 10, 10));
		try {
			Element lcdElem = skin
					.findElement("dualsoundplayer/soundplayer/lcd");
			SkinApplier.apply(lcdElem, this);
			// Attribute names carry the player index, e.g. "img0" and "amberimg0" for player 0;
			// without a player they are plain "img" and "amberimg".
			String playerIndex = "";
			if (player != null) {
				playerIndex += player.getIndex();
			}
			// **lcd background images**
			Element background = lcdElem.getChild("background");
			String imgName = "img" + playerIndex;
			lcdPainter.setLabel(skin.buildJarUrl(background
					.getAttributeValue(imgName)));
			imgName = "amberimg" + playerIndex;
			lcdPainter.setAmberLabel(skin.buildJarUrl(background
					.getAttributeValue(imgName)));
			setUI(lcdPainter);

			// **styles**
			
			Element tickerElement = skin.getElementWithId(
					"dualsoundplayer,soundplayer,lcd,label", "ticker");
			tickerStyle = new LcdStyle(this);
			loadStyle(tickerStyle, tickerElement);
			
			String tickerGap;
			// A tickergap attribute replaces the value row's fixed 17 px size and top-aligns the
			// ticker row instead of bottom-aligning it.
			if ((tickerGap = tickerElement.getAttributeValue("tickergap")) != null) {
                layout.setRowConstraints("9"
                + "![12!]"
                + "1"
                + "!["+tickerGap+", top]"
                + "0"
                + "![top]");
            }
			
			String tickerOffsetY = tickerElement.getAttributeValue("y1");
			if (tickerOffsetY != null) {
			    // A non-numeric y1 throws here, and the catch below then skips the ticker font,
			    // color and highlight steps.
			    ticker.setLabelY(Integer.valueOf(tickerOffsetY));
			}
			
			ticker.applyFont(tickerStyle.font);
			ticker.setForeground(tickerStyle.color);
			
			setHighlighted(highlighted);
		} catch (Exception ex) {
			logger.log(Level.WARNING,
					"Skin is corrupt! Couldn't load lcd background image path.",
					ex);
		}
		// Runs even when the skin failed to load.
		setOpaque(false);
	}

	/**
     * applies a LCD style to a component
	 * @param aLabel the lable to apply the style to.
	 * @param aStyle the style to apply.
	 */
	void applyStyle(JLabel aLabel, LcdStyle aStyle) {
		aLabel.setFont(aStyle.font);
		aLabel.setForeground(aStyle.color);
	}

	/**
     * Reads a style element from the skin.
	 * @param aStyle the style to load in
	 * @param aElement the element that describes the style.
	 */
	void loadStyle(LcdStyle aStyle, Element aElement) {

		// If fontstyle or fontsize is not an integer, DataConversionException leaves aStyle's
		// color and font as they were.
		try {
			// "sane" default values in case style element is null
			int colr = Color.black.getRGB();
			int fontstyle = baseFont.getStyle();
			int fontSize = baseFont.getSize();
	
			if (aElement != null) {
				Attribute aColor = aElement.getAttribute("color");
				if (aColor != null) {
                    // Integer.decode accepts decimal, "0x" and "#" forms; new Color(int) drops the
                    // alpha byte, so the color is always opaque.
                    colr = Integer.decode(aColor.getValue());
                }
				Attribute aFontstyle = aElement.getAttribute("fontstyle");
				if (aFontstyle != null) {
                    fontstyle = aFontstyle.getIntValue();
                }
				Attribute aFontSize = aElement.getAttribute("fontsize");
				if (aFontSize != null) {
                    fontSize = aFontSize.getIntValue();
                }
			}
			aStyle.color = new Color(colr);
			aStyle.font = baseFont.deriveFont(fontstyle, fontSize);
		
		} catch (DataConversionException ex) {
			// not normal, but there's no need to notify
		}
	}

	/**
     * Returns true if the text in the bpm field is highlighted.
     * 
	 * @return true if the text in the bpm field is highlighted.
	 */
	public boolean isHighlighted() {
		return highlighted;
	}

	/**
     * Sets the bpm text to be highlighted or not.
	 * @param aHighlighted true, if highlighted otherwise false.
	 */
	protected void setHighlighted(boolean aHighlighted) {
		// Skips the EDT updates when the state is unchanged.
		if (highlighted == aHighlighted) {
            return;
        }
		highlighted = aHighlighted;
		// Both the foreground and the text are applied later on the event dispatch thread.
		SwingUtilities.invokeLater(new BpmColorUpdater(this));
		refreshBpmLabel();
	}

	/**
	 * loads the aGivenTrack into the LCD
	 * @param aGivenTrack the track to show or null to clear the LCD
	 */
	public void setTrack(Track aGivenTrack) {
		// A non-null track needs a player, since updateTrackNumber reads from it.
		track = aGivenTrack;
		if (track != null) {
			updateTrackNumber();
			setBpm(track.getBpm());
		} else {
			setTrackNumber(NO_TRACK_NUMBER);
			setMinusTime("00:00:00");
			setPlusTime("00:00:00");
			setBpm(0);
			repaint();
		}
	}

	public void updateTrackNumber() {
		int itemCount;

		// Both branches yield a 1-based number; in waitlist mode it is the player's track index in
		// the table plus one.
		if (SystemPreferences.getInstance().isWaitlistMode()) {
			WaitListPanel fileArchivePanel = PanelRegistry.getInstance().getFileArchivePanel();
		    WaitListTable playlistTable = fileArchivePanel.getTable();
		    itemCount = playlistTable.getItemIndex(player.getTrack());
		    itemCount++;
		} else {
		    itemCount = player.getPlaylist().getTableModel().getLoadedTrackIndex() + 1;
		}
		setTrackNumber(itemCount);
    }
	
	/**
     * sets the tracks number in the playlist in the LCD screen.
	 * @param aNumber the number to show, values below 1 show "00"
	 */
	public void setTrackNumber(int aNumber) {
		// Examples: 7 shows "07", 123 shows "123", 0 and NO_TRACK_NUMBER show "00".
		if (aNumber <= 0) {
	        trackNumberLabel.setText("00");
        } else {
	        trackNumberLabel.setText(aNumber < 10 ? "0" + aNumber : String.valueOf(aNumber));
        }

	}
	
	/**
     * sets the remaining time of the current track
	 * @param aRemainingTimeStr the remaining time as string to set.
	 */
	public void setMinusTime(String aRemainingTimeStr) {
		minusTimeLabel.setText(aRemainingTimeStr);
	}

	/**
	 * sets the elapsed time of the current track
	 * @param aPlusTimeStr the time as string to set.
	 */
	public void setPlusTime(String aPlusTimeStr) {
		plusTimeLabel.setText(aPlusTimeStr);
	}

	/**
	 * returns the current track
	 * @return the current track instance or null if not available
	 */
	public Track3 getTrack() {
		return track;
	}

	public double getBpm() {
		return bpm;
	}

	/**
	 * returns the text label for the bpm value
	 * @return the label showing the detected BPM
	 */
	public TextLabel getBpmLabel() {
        return bpmLabel;
    }

	/**
	 * return the background image panel of the LCD
     * @return The reference to the ImagePanel which is the background
     *         image of this LCD.
	 */
	public ImagePanel getLcdPainter() {
		return lcdPainter;
	}

	/**
	 * returns the player 
	 * @return the player which this LCD is bind to
	 */
	public SoundPlayer getPlayer() {
		return player;
	}

	@Override
	public String toString() {
		return "LCDScreen. Player-ID=" + player.getIndex();
	}

	/**
     * Here the code for the bpm detection goes in
	 * @see TempoAnalyzer
	 * @param list the beat values to analyze
	 * @param hint not used
	 * @param afterSearchedTrack true to accept the detected value and store it with the track
	 */
	public void setBeatEvents(ArrayList beatEvents, double bpm, boolean changed) {
		detectBpm(beatEvents, bpm, changed);
	}

	public void detectBpm(ArrayList list, double hint, boolean afterSearchedTrack) {
		// When the current song already has a stored BPM, the previous reading is discarded, so
		// the stability check below compares against 0.
		Track song = player.getTrack();
		if (song != null && song.getBpm() > 0) {
            lastDetectedBpm = 0;
        }

		// At least two beat values are needed before TempoAnalyzer is asked.
		if (list == null || list.size() <= 1) {
            return;
        }

		double bpm = TempoAnalyzer.getBpm(list);
		// A live reading is shown only within 2 BPM of the previous one, e.g. 127.0 then 128.5 is
		// shown, 127.0 then 131.0 is not; either way it becomes the new reference at the end.
		if (afterSearchedTrack || Math.abs(bpm - lastDetectedBpm) < 2) {
			// No real time calculation -> use bpm from ID3-Tag
			if (!SystemPreferences.getInstance().mixer_isBPMCalculationRealtime()
					&& song != null
					&& song.getBpm() > 0) {
                bpm = song.getBpm();
            }
			
			// Live readings are highlighted; a finished search clears the highlight.
			setHighlighted(!afterSearchedTrack);
			setBpm(bpm);
			
			// Rounded to two decimals before comparing, so tiny differences do not rewrite the
			// stored BPM.
			bpm = NumberUtil.round(bpm, 2);
			if (afterSearchedTrack && bpm > 0.0 && song != null && song.getBpm() != bpm) {
				song.setBpm(bpm);
				FileArchiveManager.getInstance().markAsRated(song);
				if (SystemPreferences.getInstance().mixer_isBPMCalculationRealtimeWriteToID3()) {
					TagManager.getInstance().saveTags(song);
				}
				
				// Type 31 comes back through playerStateChanged, which refreshes BPM and ticker
				// for the current song.
				PlayerEvent event = new PlayerEvent(31);
				event.setTrack(song);
				event.setPlayer(player);
				PlayerStateBroadcaster.getInstance().publishState(event);
			}
		}
		// Keeps the possibly substituted and rounded value as the reference for the next call.
		lastDetectedBpm = bpm;
	}

	/**
     * Reacts on a global playerStateChanged event.
	 * @param event The event that describes the state change.
	 */
	public void playerStateChanged(PlayerEvent event) {
		// Events of this panel's own player that resetTrackDisplay handles go no further; types 31
		// and 17 are taken from any player.
		if (!resetTrackDisplay(event)
			&& event.getType() == 31) {
			Track3 track = event.getTrack();
			if (player.isCurrentSong(track)) {
				setHighlighted(false);
				setBpm(track.getBpm());
				ticker.setText(track.getTitle() + " - " + track.getArtist());
			}
		} else if (event.getType() == 17) {
            updateTrackNumber();
		}
	}

	/**
     * Handles the state changes of the player this LCD is bound to.
	 * @param playerEvent The event that describes the state change.
	 * @return returns true if the event has been handled, otherwise false
	 */
	private boolean resetTrackDisplay(PlayerEvent playerEvent) {
	    SoundPlayer aPlayerEventSource = playerEvent.getPlayer();
		if (aPlayerEventSource != null && aPlayerEventSource == player) {
			// Types 0, 3, 10, 14, 18 and 19 count as handled; all other types fall through and
			// return false.
			switch (playerEvent.getType()) {
			case 0:
				if (aPlayerEventSource.getTrack() != null) {
					// read default color:
					setHighlighted(false);
					ticker.setText(aPlayerEventSource.getTrack().getTitle()
							+ " - "
							+ aPlayerEventSource.getTrack().getArtist());
				}
				// A newly loaded track restarts the BPM stability check from zero.
				lastDetectedBpm = 0;
				stopBlinking();
				return true;
			case 3:
			case 10:
			case 19:
			    stopBlinking();
				return true;
			case 14:
				ticker.setText((String) null);
				return true;
			case 18:
				startBlinking();
				return true;
			default:
			}
		}
		return false;
	}

	private void addTickerComponents() {
		ticker.setBounds(2, 38, 188, 30);
		add(trackNumberLabel);
		add(ticker);
		add(bpmLabel);
	}

	/**
	 * returns the current bpm value that is displayed in the LCD
	 * @return the displayed bpm or 0 if the text is no number
	 */
	public double getDisplayedBpm() {
        try {
			// The label holds the pitch-adjusted one-decimal value; "0.0" parses to 0 as well.
			Double bpmValue = Double.parseDouble(bpmLabel.getText());
			return bpmValue;
		} catch(NumberFormatException aNFE) {
			return 0d;
		}
    }

	/**
     * returns the track's number in the playlist shown in the upper left of the
     * LCD screen.
	 * @return the tracks number in the playlist.
	 */
	public int getTrackNumber() {
		if (trackNumberLabel != null) {
            // "07" reads back as 7, and a cleared display as 0 because the label holds "00";
            // NO_TRACK_NUMBER is returned only before the label exists.
            return Integer.valueOf(trackNumberLabel.getText());
        }
		
		return NO_TRACK_NUMBER;
	}

	/**
	 * returns the string value of the played time
	 * @return the elapsed time text
	 */
	public String getPlusTime() {
	    return plusTimeLabel.getText();
    }

	/**
	 * returns the string value of the remaining time
	 * @return the remaining time text
	 */
	public String getMinusTime() {
        return minusTimeLabel.getText();
    }

	/**
     * Sets the pitch factor and recalculates the displayed BPM.
	 * @param aPitch the pitch value to set.
	 */
	public void setPitchPercent(double aPitch) {
		// Example: 8 gives a factor of 1.08, so 125 BPM is shown as 135.0.
		pitchFactor = 1 + (aPitch / 100);
		refreshBpmLabel();
	}

	/**
     * Updates the pitch section on the LCD.
	 * @param value the pitch value to set.
	 */
	public void setPitch(double value) {
		if (value == 0) {
			// Zero is written directly instead of being formatted, so it carries no sign.
			pitchLabel.setText("0.00");
		} else {
			if (value <= -100.0 || value >= 100.0) {
				// Values of magnitude 100 or more are cut to their first six characters.
				pitchLabel.setText(pitchFormat.format(value).substring(0, 6));
			} else {
		        pitchLabel.setText(pitchFormat.format(value));
			}
		}
    }

	/**
     * Start Blinking currently active LCD.
	 */
	private void startBlinking() {
		// Does nothing before applySkin has created lcdPainter.
		if (isBlinking() || lcdPainter == null) {
            return;
        }
		if (blinkWorker == null) {
            // A SwingWorker runs only once, which is why stopBlinking clears the field and a new
            // worker is made here.
            blinkWorker = new BlinkWorker(this);
        }
		lcdPainter.setBlinking(true);
		lcdPainter.setLevel(0);
		lcdPainter.setActive(true);
		blinkWorker.execute();
	}

	/**
     * Checks if LCD still is in blink mode.
	 * @return Returns true if the LCD is in blinking mode and not yet stopped,
	 *         otherwise false.
	 */
	private boolean isBlinking() {
		return blinkWorker != null && !blinkWorker.isDone();
	}

	/**
     * Stops blinking the active LCD.
	 */
	private void stopBlinking() {
		if (!isBlinking() || lcdPainter == null) {
            return;
        }
		if (blinkWorker != null) {
            // cancel(true) interrupts the worker's sleep, so the loop ends promptly.
            blinkWorker.cancel(true);
        }
		lcdPainter.setLevel(0);
		lcdPainter.setActive(false);
		repaint();
		blinkWorker = null;
	}
	
	/**
     * Updates the BPM on the LCD.
	 * 
	 * @param bpm the bpm value to set
	 */
	protected void setBpm(double bpm) {
		// Exact equality check; a pitch change still refreshes the label through setPitchPercent.
		if (bpm == this.bpm) {
            return;
        }
		this.bpm = bpm;
		refreshBpmLabel();
	}

	/**
	 * returns the current pitch adjusted bpm
	 * @return the bpm multiplied by the pitch factor
	 */
	private double getPitchAdjustedBpm() {
		// A factor below 0 means a pitch below -100 percent; then the unadjusted BPM is shown.
		if (pitchFactor < 0) {
            return bpm;
        }
		return bpm * pitchFactor;
	}

	/**
	 * returns the component params of the LCD read from the skin.
	 */
	public String getComponentParams() {
		if (skin == null) {
            return null;
        }
		Element lcdElem;
		try {
			lcdElem = skin.findElement("dualsoundplayer/soundplayer/lcd");
			componentParams = lcdElem.getChild("settings")
					.getAttributeValue("componentparams");
		} catch (Exception ex) {
			logger.log(Level.WARNING, "unknown LCD height.", ex);
			// Any failure, including a missing settings element, falls back to a fixed 78 px
			// height.
			componentParams = "h 78!";
		}
		return componentParams;
	}

	private void refreshBpmLabel() {
	    // The value is computed now and passed along, so the EDT task shows this snapshot even if
	    // bpm changes before it runs.
	    final double localBpm =  getPitchAdjustedBpm();
		SwingUtilities.invokeLater(new BpmTextUpdater(this, localBpm));
	}

	/**
	 * overridden to update skin settings if skin changes
	 * @see javax.swing.JComponent#updateUI()
	 */
	@Override
	public void updateUI() {
		// The JPanel constructor calls updateUI before skin is assigned, so no skin is applied
		// during construction.
		if (skin != null) {
			applySkin();
		}
	}

	/**
     * Method to perform a demonstration of this LCD.
	 * @param args Optional command line arguments ( not used at the moment )
	 */
	public static void showDemo(String[] args) {
		JFrame frm = new JFrame();
		frm.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		frm.setSize(600, 300);
		LcdScreenPanel lcd = new LcdScreenPanel(null);
		lcd.setOpaque(false);
		frm.add(lcd);
		frm.setVisible(true);
		// 66 ms gives about 15 updates per second.
		Timer ti = new Timer(66, new DemoTimerListener(lcd));
		ti.start();
	}
	
	/**
	 * @see java.util.prefs.PreferenceChangeListener#preferenceChange(java.util.prefs.PreferenceChangeEvent)
	 */
	public void preferenceChange(PreferenceChangeEvent evt) {
        // The key is per player, e.g. "soundplayerpitchslider_mode.0".
        if (evt.getKey().equals("soundplayerpitchslider_mode." + player.getIndex())) {
        	refreshPitchMode();
        }
	}
    
	/**
	 * shows the pitch/tempo title according to current pitch slider mode
	 */
	private void refreshPitchMode() {
		// Without a player the mode of index 1 is used; modes other than 0 and 1 leave the title
		// unchanged.
		int pitchSliderMode = SystemPreferences.getInstance().sp_getPitchSliderMode(player!=null?player.getIndex():1);
		if (pitchSliderMode == 0) {
			pitchTitleLabel.setText("PITCH");
		} else if (pitchSliderMode == 1) {
			pitchTitleLabel.setText("TEMPO");
		}
	}

	
}
