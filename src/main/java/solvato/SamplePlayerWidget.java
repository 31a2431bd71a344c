/*
 * Builds the sampler widget: a grid of slot toggle buttons whose count and size come from the skin
 * XML, plus a volume button whose hover shows a floating, undecorated frame holding the volume
 * slider. The constructor copies page and slot count from the host before buildLayout, because
 * createSlotPanel numbers the buttons from that page offset. Showing and hiding the frame share
 * lastHoverTime and a single lazily created Timer with HideFrameTimerListener, which performs the
 * delayed hide. Slot labels, enabling, the sample popup and the settings popup go through the host
 * and its SampleBank, while applySkin fills the settings that loadBackground later reads.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.Timer;

import net.miginfocom.layout.CC;
import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdom.Attribute;
import org.jdom.Element;

/**
 * Panel that contains all sample slots including the master volume slider.
 * Loads its custom background image and positions its slots depending on the size.
 */
public class SamplePlayerWidget extends JXPanel {
    private AppContext3 appContext;
	private int defaultSpacing = 10;
    /**
     * Gap between slots; applySkin replaces it with the skin's slotSpace attribute, or 4 when that
     * attribute is absent.
     */
    private int slotSpacing = 4;
    private int rowCount = 4;
    private int columnCount = 4;
    /**
     * Slot size bounds: createSlotPanel overwrites these defaults from the skin's wmin, hmin, wmax
     * and hmax before it creates any button, so SampleSlotButton.updateUI reads the skin values
     * for each button's minimum and maximum size.
     */
    int minWidth = 20;
    int minHeight = 20;
    int maxWidth = 100;
    int maxHeight = 40;
    /**
     * One button per grid cell, filled row by row, so the array index is the position within the
     * current page, not the absolute slot index.
     */
    SampleSlotButton[] slotButtons;
    private CC[] slotConstraints;
    SamplePlayerPanel host;
    private JPanel slotPanel;
	SkinManager skin;
	private Logger logger = Logger.getLogger(this.getClass().getName());	
	private SamplerVolumeSlider volumeSlider;
	private SampleSlotPanel samplePopup;
	private SettingsPopup settingsPopup;
	/**
	 * Set by applySkin from the slotSize attribute, defaulting to 31.
	 */
	private double slotSize = 31;
    /** holds the configuration of this panel */
    protected SamplePlayerSettings settings = new SamplePlayerSettings(this,"widgets/widget[@id='sampleplayer']");
    private SystemPreferences preferences = SystemPreferences.getInstance();	
    /**
     * The offset formula counts pages from 1: startIdx = pageSize * page - pageSize, so page 1
     * gives 0 and page 3 with 16 slots gives 32.
     */
    private int page;
    private int pageSize;
    /**
     * The floating frame, the time of the latest hide request and the hide timer are shared with
     * HideFrameTimerListener, which reads them to decide when to hide the frame.
     */
    AppFrame volumeFrame;
    long lastHoverTime;
    Timer hideTimer;	

	public SamplePlayerWidget(SamplePlayerPanel host) {
		// page and pageSize must be set before buildLayout, since createSlotPanel derives each
		// button's slot index from them.
		this.page = host.getPage();
		this.pageSize = host.getSlotCount();
		this.appContext=AppContext3.getInstance();
		this.host = host;
		this.skin = SkinManager.getInstance();
		buildLayout();
	}


    /**
     * settings for the panel
     */
	protected SamplePlayerSettings getSettings() {
		return this.settings;
	}

	/**
	 * Load background image
	 */
    public void loadBackground() {
        SamplePlayerSettings dt = getSettings();
		// Visibility follows the flag applySkin stored; a skin without this widget's element
		// leaves it false, so the widget is hidden and no background is loaded.
		setVisible(dt.visible);
        if (!dt.visible) {
            return; // don't layout, because panel is not visible
        }
        resizeSlotPanel();
        // create backgroundpainter from image
        ImagePainter painter = new ImagePainter();
		try {
			// If the image cannot be read, the warning is logged and the painter is still
			// installed, only without an image.
			painter.setImage(ImageIO.read(skin.buildJarUrl(dt.backgroundImage)));
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
		}
        setBackgroundPainter(painter);
	}

	/**
	 * Construct the panel and it's components
	 */	
	public void buildLayout() {
		// One centred, growing column with 1-pixel edges; the first row grows for the slots, the
		// second keeps its preferred height after a 2 to 10 pixel gap.
		setLayout(new MigLayout(
                "insets 2 2 2 2,fill",
                "1![center, grow]1!",
                "[growprio 50,grow]2:10:10 [pref!]4!"));
        ActionButton volumeButton = new ActionButton("V");        
        // Hovering the button shows the volume frame; leaving it starts the delayed hide.
        volumeButton.addMouseListener(new VolumeButtonMouseListener(this,volumeButton));
        volumeSlider =new SamplerVolumeSlider(host);
        volumeFrame=new AppFrame();
        volumeFrame.setName("VolumeSliderFrame");
        volumeFrame.setAlwaysOnTop(true);
        // Losing activation hides the frame in the same delayed way as leaving the button.
        volumeFrame.addWindowListener(new VolumeFrameWindowListener(this,volumeButton));
        volumeFrame.add(volumeSlider);
        // Sized to the slider's preferred size so the frame wraps the slider exactly.
        volumeFrame.setSize(volumeSlider.getPreferredSize());
        volumeFrame.setUndecorated(true);
        // Fully transparent background (alpha 0), set after setUndecorated, so only the slider is
        // painted.
        volumeFrame.setBackground(new Color(0, 0, 0, 0));
        
		// createSlotPanel also fills slotButtons and slotConstraints, so those arrays stay null
		// until this point.
		this.slotPanel = createSlotPanel();
        setOpaque(false);
		// The slot panel fills cell 0 0, keeps at least 40 pixels of height and may shrink below
		// its preferred size.
		add(this.slotPanel,
                " cell 0 0, grow, " +
                        "hmin 40 , " +
                        "shrink 100 , shp 100");
        setMinimumSize(new Dimension(0,0));
	}

    void showVolumeFrame(ActionButton volumeButton, boolean visible) {

        // The frame's top-left is placed one slider height above the button's top-left, so its
        // bottom edge meets the button; a button at y 500 with a 120-pixel slider gives y 380.
        Point point = new Point((int) volumeButton.getLocationOnScreen().getX(), (int) (volumeButton.getLocationOnScreen().getY() - volumeSlider.getHeight()));
        volumeFrame.setLocation(point);
        // Showing also stops a pending hide, so re-entering the button keeps the frame open.
        if (visible) {
            volumeFrame.setVisible(visible);
            if (hideTimer != null) {
                hideTimer.stop();
            }

        } else {
            // Each hide request restamps the time, so the listener's elapsed check counts from the
            // latest request.
            lastHoverTime = System.currentTimeMillis();
            if (hideTimer == null) {
                 // Created only on this hide branch, so the listener's stored flag is always
                 // false; the 300 ms timer repeats until the listener stops it.
                 hideTimer = new Timer(300, new HideFrameTimerListener(this,visible));
            }

            // restart also resets the countdown when the timer is already running.
            hideTimer.restart();

        }
    }

    public void readVolumeState() {
        volumeSlider.readState();
    }

    // Creates a label with upper-case text
    private TextLabel createLabel(String text) {
        TextLabel label=new TextLabel();
        label.setText(text.toUpperCase());
        label.setFont(ThemeManager.getInstance().labelFont);
        label.setForeground(Color.white);
        label.setOpaque(false);
        label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        label.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 7));
        return label;
    }

	private void resizeSlotPanel() {
        System.out.println("not yet implemented: resizeSlotPanel (SamplePlayerPanel)");
	}

    /**
     * Creates the panel which will contain the slots
     * @return
     */
	private JPanel createSlotPanel() {
		// SlotPanel skins itself from the widget's skin; the resize listener added next hides
		// slots that do not fit.
		JPanel slotsPanel = new SlotPanel(this);
		slotsPanel.setOpaque(false);

        // listen to resize events to change the appearance of the slots
        slotsPanel.addComponentListener(new SlotPanelResizeListener(this));

		// A missing slots or settings element throws NullPointerException here, and a missing or
		// non-numeric attribute makes Integer.valueOf throw NumberFormatException; nothing here
		// catches either, so the exception propagates out of the constructor.
		Element slotSettings = skin.findElement("widgets/widget[@id='sampleplayer']/slots").getChild("settings");
		this.rowCount = Integer.valueOf(slotSettings.getAttributeValue("countRows"));
		this.columnCount = Integer.valueOf(slotSettings.getAttributeValue("countCols"));
		this.minWidth = Integer.valueOf(slotSettings.getAttributeValue("wmin"));
		this.minHeight = Integer.valueOf(slotSettings.getAttributeValue("hmin"));
		this.maxWidth = Integer.valueOf(slotSettings.getAttributeValue("wmax"));
		this.maxHeight = Integer.valueOf(slotSettings.getAttributeValue("hmax"));
		// For example, countRows 4 and countCols 4 give 16 buttons.
		int slotCount = this.columnCount * this.rowCount;
		this.slotButtons = new SampleSlotButton[slotCount];
        this.slotConstraints = new CC[slotCount];
		// 4-pixel insets and no default gaps, so spacing comes only from each slot's own
		// constraint.
		slotsPanel.setLayout(new MigLayout(
                ""+
                        " insets 4 4 4 4, gap 0 0 0," +
                        "fill, " +
                        " ",
        " [center]",
        " [center]"));
		
		
		// button index
		int slotNr =0;
		int idx = 0;
		// maximum size of a slot, used for the panel's maximum size
		int height=0;
		int width=0;
        // Absolute slot index of the first button on this page: pageSize 16 on page 2 gives 16, so
        // the buttons get indices 16 to 31 and labels 17 to 32.
        int startIdx = (this.pageSize * this.page) - this.pageSize;
        for (int row=0; row<this.rowCount;row++) {
            for (int col=0;col<this.columnCount;col++) {
                SampleSlotButton slotBtn = createSlotButton(col, row, startIdx + idx);
                this.slotButtons[slotNr]=slotBtn;
				// Overwritten on each pass; every skinned button takes its maximum size from
				// maxWidth and maxHeight, so the last button's values stand for all.
				height = (int) slotBtn.getMaximumSize().getHeight();
				width = (int) slotBtn.getMaximumSize().getWidth();
                CC slotConstraint = new CC();
                // Each slot grows to fill its cell, keeps at least a 2-pixel gap on every side and
                // never drops below 23 by 23 pixels.
                slotConstraint.grow();
                slotConstraint.gapX("2:2:","2:2:");
                slotConstraint.gapY("2:2:","2:2:");
                slotConstraint.width("23::");
                slotConstraint.height("23::");
                // Wrapping after the last column of every row but the final one gives exactly
                // rowCount rows in row-major order.
                if (col==this.columnCount - 1) { // last col
                    if (row < this.rowCount - 1) slotConstraint.setWrap(true);
                    else slotConstraint.setWrap(false);
                }
				else
				{
					slotConstraint.setWrap(false);
				}
    			slotsPanel.add(slotBtn, slotConstraint);
                this.slotConstraints[slotNr] = slotConstraint;
				slotNr++;
                idx++;
            }
        }
		// Maximum size of the whole grid: wmax 100 and hmax 40 in a 4 by 4 grid give 400 by 160.
		// Insets and gaps are not added.
		slotsPanel.setMaximumSize(new Dimension(width*this.columnCount,height*this.rowCount));

		return slotsPanel;
	}


    private SampleSlotButton createSlotButton(int x, int y, int slotIdx) {
		final SampleSlotButton slotButton = new SampleSlotButton(this,slotIdx);		
		return slotButton;
	}
	
	/**
	 * Computes the corresponding SampleBank's slot no for the button.
	 */
	public int getSlotIndex(JToggleButton btn) {
		int slotNr = -1;
        // The button's name holds its absolute slot index, and subtracting this page's offset
        // gives the position within the page; name 18 on page 2 of 16 gives 2. A non-numeric name
        // logs a warning and yields -1.
        int startIdx = (this.pageSize * this.page) - this.pageSize;
		try {
			slotNr = Integer.valueOf(btn.getName()).intValue()-startIdx;
		} catch (NumberFormatException e) {
			logger.log(Level.WARNING,"",e);
		}
		return slotNr;
	}

	
	/**
	 * Apply themed layout values: images, fonts and colors
	 * @param dt
	 */
	public void applySkin(SamplePlayerSettings dt) {
        // Without a skin manager nothing is changed, including the visible flag.
        if (skin==null) {
            logger.warning("No skin loaded!");
            return;
        }
		logger.info("Skinning SamplePlayer Panel...");

        try {
            Element skinElement = skin.findElement(dt.skinId);
            // No element for this widget's skin id: marking it invisible makes loadBackground hide
            // the widget.
            if (skinElement == null) {
                // maybe skin file is not okay
                dt.visible = false;
                return;
            }
            dt.visible = true;
            SkinApplier.applyLayoutSettings(skinElement, dt);
            SkinApplier.applyStyleSettings(skinElement, dt);

            // A missing slots or settings child causes a NullPointerException, and a non-integer
            // attribute a DataConversionException; both reach the catch below, which leaves
            // already-assigned values in place and visible true.
            Element slotsPanel = skinElement.getChild("slots");

            Element slotSettings = slotsPanel.getChild("settings");

            dt.slotsPosition = SkinApplier.readPosition(slotsPanel);
            dt.slotsSize = SkinApplier.readSize(slotsPanel);


            // Absent attributes fall back to 4 and 31, so switching skins never keeps the previous
            // skin's values.
            Attribute s = slotSettings.getAttribute("slotSpace");
            if (s != null) {
                this.slotSpacing = s.getIntValue();
            } else {
                this.slotSpacing = 4;
            }
            s = slotSettings.getAttribute("slotSize");
            if (s != null) {
                this.slotSize = s.getIntValue();
            } else {
                this.slotSize = 31;
            }


            Element navElement = skinElement.getChild("navi");

            dt.navPosition = SkinApplier.readPosition(navElement);
            dt.navSize = SkinApplier.readSize(navElement);


        } catch (Exception e) {
            logger.log(Level.WARNING, "Skin is corrupt! Couldn't load panel settings.", e);
        }

	}
	
	public ShortcutButton[] getSlotButtons() {
		// The SampleSlotButton array is returned as ShortcutButton[] by array covariance, so
		// storing any other ShortcutButton type into it throws ArrayStoreException.
		return this.slotButtons;
	}
	
	public SamplerVolumeSlider getVolumeSlider() {
		return volumeSlider;
	}
	
	public void updateSlot(SampleEntry dd) {
        if (dd==null) return;
		// The entry's slot number is used directly as the button index; numbers at or past the
		// array length belong to no button here and are skipped.
		int slotNr= dd.getSlotNr();
        if (slotNr<this.slotButtons.length) {
            SampleSlotButton slotBtn = this.slotButtons[slotNr];
            if (slotBtn!=null) { // Button may not exist in this slotsPage
                // A slot counts as filled only when its path is set and the file exists on disk;
                // otherwise the button gets the localized no-sample tooltip and is disabled, while
                // its value text is left as it was.
                if (dd.getSampleFile()!=null && new File(dd.getSampleFile()).exists()) {
                    slotBtn.setToolTipText(dd.getName());
                    slotBtn.setValueText(dd.getName());
                    slotBtn.setEnabled(true);
                }
                else
                {
                    slotBtn.setToolTipText(appContext.getString("widgets/widget[@id='sampleplayer']/jlabel[@id='no_sample']"));
                    slotBtn.setEnabled(false);
                }
            }
        }

	}
	
	/**
	 * Shows the sample popup
	 */
	private void showPopupWindow() {
		// Relies on samplePopup already existing; its only caller, showSamplePopup, creates it
		// first.
		this.samplePopup.setVisible(true);
	}
	
	
	/**
	 * Shows the sample popup slot editor.
	 * @param show true, if popup should be shown; false otherwise
	 */
	public void showSamplePopup(final boolean show) {
		Point p = this.getLocationOnScreen();
        System.out.println("p = " + p);
		// -1 means no slot, so the popup opens without an entry at the widget's top-left screen
		// position.
		showSamplePopup(p, show, -1);
	}

	
	/**
	 * Shows the sample popup editor at the given point.
	 * @param p the location to place the editor
	 * @param show true, if popup should be shown; false otherwise
	 * @param slotIdx the index of the slot to edit (-1 for new file)
	 */
	public void showSamplePopup(final Point p, final boolean show, final int slotIdx) {
		// Created once with the main window as owner and reused afterwards.
		if (this.samplePopup==null) {
			this.samplePopup = new SampleSlotPanel(MainWindow.getInstance(), this.host); // main sample popup
		}
		SampleEntry sEntry=null;
		// The index selects from the bank's sample list directly; -1 leaves the entry null.
		if (slotIdx>-1) {
			sEntry = (SampleEntry)this.host.getSampleBank().getSamples().get(slotIdx);
		}
		this.samplePopup.showAt(p,show,sEntry);
		showPopupWindow();
	}
	
	/**
	 * Shows the panel settings popup editor at the given point.
	 * @param p the location to place the editor
	 * @param show true, if popup should be shown; false otherwise
	 */
	public void showSettingsPopup(final Point p, final boolean show) {
		// Created lazily once and reused, like the sample popup.
		if (this.settingsPopup==null) {
			this.settingsPopup = new SettingsPopup(MainWindow.getInstance(),this.host); // settings popup
		}
		this.settingsPopup.showAt(p, show);
	}

	
	/**
	 * Enables or disables the slot buttons, dependent on param.
	 * @param enabled
	 */
	public void setSlotsEnabled(boolean enabled) {
		ArrayList al;
		// Disabling needs no bank: every button is switched off.
		if (!enabled) {
			for (SampleSlotButton slotBtn: this.slotButtons) {
				slotBtn.setEnabled(enabled);
			}
			return;
		}
		// Enabling goes sample by sample: only buttons whose bank entry has a sample file are
		// enabled, entries past the button count are skipped, and buttons without an entry keep
		// their state.
		SampleBank sb = host.getSampleBank();
		if (sb!=null) {
			al = sb.getSamples();
			if (al!=null) {
				Iterator iter = al.iterator();
				SampleEntry sEntry;
				while (iter.hasNext()) {
					sEntry = (SampleEntry)iter.next();
					ShortcutButton slotBtn = sEntry.getSlotNr() < this.slotButtons.length ? this.slotButtons[sEntry.getSlotNr()] : null;
					if (slotBtn != null) { // button belongs to current page
						slotBtn.setEnabled(sEntry.getSampleFile() != null);
					}
				}
			}
		}
		
	}

	/**
	 * Apply UI changes.
	 * @see javax.swing.JComponent#updateUI()
	 */
	@Override
	public void updateUI() {
        // JPanel's constructor calls updateUI before this class's fields are initialized, so skin
        // is still null then and the guard skips skinning.
        if (this.skin != null) {
            applySkinElement();
        }
	}

    private void applySkinElement() {

        Element skinElement = skin.findElement("widgets/widget[@id='sampleplayer']");
        SkinApplier.applySkin(skinElement,this);
    }


    /**
     * Persist state of sample player
     */
    public void saveState() {
        volumeSlider.saveState();
    }
}
