/*
 * Builds one settings window for the video mixer with five pages (general, background, slideshow,
 * logo, live text). The pages sit in a CardLayout and are chosen from a row of tab buttons. Every
 * control takes its starting value from the shared VideoMixPreferences singleton and gets a
 * listener object that is handed this dialog. The constructor builds all pages up front, stacks
 * tabs, pages and a Done bar in one column, and centres the window; getInstance hands out the
 * single lazily created instance. Showing goes through showRelativeTo, which may move the window
 * onto another screen or away from an anchor window, then makes it visible and calls the visible
 * page's first focus listener.
 */
package solvato;

import com.solvato.widgets.video.VideoMixPreferences;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.DefaultFocusTraversalPolicy;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.text.AbstractDocument;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXLabel;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.MattePainter;

import sun.java2d.SunGraphicsEnvironment;

/**
 * A dialog to change various settings for the video mixer
 *
 */
public class VideoMixDialog extends FileArchiveFrame2
{
    /**
     * Card names under which the pages are registered in cardPanel; the same strings are also
     * passed to localize for the tab captions. showTab needs one of these values to pick a page,
     * and of the *Tab constants only generalTab has the same text.
     */
    protected static final String generalKey = "general";
    private static final String backgroundTitleKey = "background/title";
    private static final String slideshowTitleKey = "slideshow/title";
    private static final String logoTitleKey = "logo/title";
    private static final String livetextTitleKey = "livetext/title";

    /**
     * Created on the first getInstance call and then reused; closing only hides the window, so it
     * stays alive.
     */
    private static VideoMixDialog instance = null;
    /**
     * Holds the five pages in a CardLayout; showTab both switches it and scans its children for
     * the visible one.
     */
    private JPanel cardPanel;

    /**
     * Read once when the dialog is created; each page copies its starting control values from this
     * object.
     */
    VideoMixPreferences preferences = VideoMixPreferences.getInstance();

    /**
     * Kept as fields so code outside the builder methods can reach them; both are assigned in
     * createLivetextPanel, so they stay null until the constructor has run it.
     */
    JToggleButton uppercaseButton;
    JTextArea livetextArea;

    /**
     * Action names given to the tab buttons; the general button is given generalKey instead, which
     * has the same text.
     */
    public static final String generalTab = "general";
    public static final String backgroundTab = "background";
    public static final String slideshowTab = "slideshow";
    public static final String logoTab = "logo";
    public static final String livetextTab = "livetext";

    /**
     * Private, so the only instance comes from getInstance; builds every page before the window is
     * laid out, packed and centred.
     */
    private VideoMixDialog()
    {
        // The pages are built before cardPanel exists; the builders do not use cardPanel, but
        // createLivetextPanel fills in livetextArea and uppercaseButton.
        JPanel generalPanel = createGeneralPanel();
        JPanel backgroundPanel = createBackgroundPanel();
        JPanel slideshowPanel = createSlideshowPanel();
        JPanel logoPanel = createLogoPanel();
        JPanel livetextPanel = createLivetextPanel();

        // Zero gaps let each page fill the card area; CardLayout shows the first card added
        // (general) until told otherwise.
        cardPanel = new JPanel(new CardLayout(0, 0));
        cardPanel.add(generalPanel, generalKey);
        cardPanel.add(backgroundPanel, backgroundTitleKey);
        cardPanel.add(slideshowPanel, slideshowTitleKey);
        cardPanel.add(logoPanel, logoTitleKey);
        cardPanel.add(livetextPanel, livetextTitleKey);

        // Also set as the root pane's default button further down, so pressing Enter in the window
        // activates it.
        JButton done = new JButton(localize("done"));
        done.setFocusable(true);
        done.setOpaque(false);
        done.addActionListener(new CloseDialogListener(this));
        JXPanel buttonbarPanel = new JXPanel();
        buttonbarPanel.setLayout(new MigLayout("insets 5 5 5 5", "push[]push", "[]"));

        // On platforms other than Mac the button bar gets an opaque painted background; on Mac it
        // keeps the default look.
        if (!Platform.isMac())
        {
            buttonbarPanel.setBackgroundPainter(new MattePainter(new Color(0xa7a7a7)));
            buttonbarPanel.setOpaque(true);
        }
        // The column constraint push[]push centres the single button; MigLayout's "tag ok" marks
        // it as the OK button.
        buttonbarPanel.add(done, "tag ok");

        // Each tab button gets an action name, a localized caption and its own listener, which is
        // handed this dialog.
        ActionButton generalButton = new ActionButton(generalKey, localize("general"));
        generalButton.addActionListener(new GeneralTabListener(this));
        ActionButton backgroundButton = new ActionButton(backgroundTab, localize(backgroundTitleKey));
        backgroundButton.addActionListener(new BackgroundTitleTabListener(this));
        ActionButton slideshowButton = new ActionButton(slideshowTab, localize(slideshowTitleKey));
        slideshowButton.addActionListener(new SlideshowTitleListener(this));
        ActionButton logoButton = new ActionButton(logoTab, localize(logoTitleKey));
        logoButton.addActionListener(new LogoTitleListener(this));
        ActionButton livetextButton = new ActionButton(livetextTab, localize(livetextTitleKey));
        livetextButton.addActionListener(new LiveTextTitleListener(this));

        // Added in display order to match the order of the cards; general is preselected because
        // it is the card CardLayout shows first.
        RadioButtonPanel tabsPanel = new RadioButtonPanel();
        tabsPanel.addItem(generalButton);
        tabsPanel.addItem(backgroundButton);
        tabsPanel.addItem(slideshowButton);
        tabsPanel.addItem(logoButton);
        tabsPanel.addItem(livetextButton);
        generalButton.setSelected(true);

        // One column, three rows: the tabs and the button bar keep their preferred height (grow
        // 0), and the card area in the middle takes the rest.
        setLayout(new MigLayout("fill, gap 0, insets 0, wrap 1", "[fill]", "[grow 0][fill][grow 0]"));
        add(tabsPanel);
        // hmin 0 lets the card area shrink below its preferred height when the window is made
        // smaller.
        add(cardPanel, "gap 20 20 20 20, hmin 0");
        add(buttonbarPanel);
        // Hiding instead of disposing keeps the singleton and the state of its controls for the
        // next time it is shown.
        setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        setFocusTraversalPolicy(new DefaultFocusTraversalPolicy());
        getRootPane().setDefaultButton(done);
        // Escape anywhere in the focused window runs the action registered under the same "ESCAPE"
        // name in the action map just below.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), "ESCAPE"
        );
        getRootPane().getActionMap().put("ESCAPE", new LiveTextEscapeAction(this));

        setTitle(localize("title"));
        setMinimumSize(new Dimension(300, 200));
        pack();
        pack();
        // Centres the window in the usable area of the default screen; for example, bounds 0,0
        // 1920x1040 and a 400x300 window give the location (760, 370).
        Rectangle bounds = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        setLocation(
            bounds.x + (bounds.width - getWidth()) / 2,
            bounds.y + (bounds.height - getHeight()) / 2
        );
    }

    /**
     * Synchronized, so concurrent first calls create only one dialog. The first call builds the
     * whole window, with every page and control; later calls return the same object.
     */
    public static synchronized VideoMixDialog getInstance()
    {
        if(instance == null)
            instance = new VideoMixDialog();

        return instance;
    }

    /**
     * The live text area assigned in createLivetextPanel; it is non-null once the constructor has
     * finished.
     */
    protected JTextArea getLivetextArea()
    {
        return livetextArea;
    }

    /**
     * General page: feature checkboxes, a frame-rate slider and a three-way lock mode group,
     * stacked in one column, each set from preferences and given its own listener.
     */
    private JPanel createGeneralPanel()
    {
        JCheckBox contextSharingBox = new JCheckBox(localize("contextsharing"), preferences.isContextSharing());
        contextSharingBox.setFocusable(true);
        contextSharingBox.setOpaque(false);
        contextSharingBox.addActionListener(new LiveTextContextListener(this, contextSharingBox));
        JCheckBox blendingBox = new JCheckBox(localize("blending"), preferences.isBlendingEnabled());
        blendingBox.setFocusable(true);
        blendingBox.setOpaque(false);
        blendingBox.addActionListener(new LiveTextBlendingListener(this, blendingBox));
        JCheckBox tilingBox = new JCheckBox(localize("tiling"), preferences.isVideoTilingEnabled());
        tilingBox.setFocusable(true);
        tilingBox.setOpaque(false);
        tilingBox.addActionListener(new VideoTilingListener(this, tilingBox));
        JCheckBox beatEffectBox = new JCheckBox("Beat effect (experimental)", preferences.isBeatEffectEnabled());
        beatEffectBox.setFocusable(true);
        beatEffectBox.setOpaque(false);
        beatEffectBox.addActionListener(new BeatEffectListener(this, beatEffectBox));

        // The checkbox shows the inverse of the stored flag: checked means the crossfader is not
        // locked.
        JCheckBox lockXFaderBox = new JCheckBox(localize("crossfader"), !preferences.isCrossfaderLocked());
        lockXFaderBox.setFocusable(true);
        lockXFaderBox.setOpaque(false);
        JCheckBox automixBox = new JCheckBox(localize("automix"), preferences.isAutoMixing());
        // Automix can only be changed while the crossfader is unlocked; the crossfader listener is
        // handed automixBox as well as its own checkbox.
        automixBox.setEnabled(!preferences.isCrossfaderLocked());
        automixBox.setFocusable(true);
        automixBox.setOpaque(false);
        lockXFaderBox.addActionListener(new CrossfaderLockListener(this, lockXFaderBox, automixBox));
        automixBox.addActionListener(new AutoMixingListener(this, automixBox));

        // flowy stacks the checkboxes vertically, and the row constraint []0! forces a zero gap
        // between them.
        JPanel checkboxPanel = new JPanel(new MigLayout("fillx, flowy, insets 0", "[fill, grow]", "[]0!"));
        checkboxPanel.setBorder(TitledBorders.createBorder(localize(generalKey), checkboxPanel));
        checkboxPanel.setOpaque(false);
        checkboxPanel.add(lockXFaderBox);
        checkboxPanel.add(automixBox);
        checkboxPanel.add(blendingBox);
        checkboxPanel.add(contextSharingBox);
        checkboxPanel.add(tilingBox);

        // Range 10 to 30. Labels and major ticks fall every 5 (10, 15, 20, 25, 30), and snapping
        // to the minor ticks keeps values whole.
        JSlider fpsSlider = new JSlider(10, 30);
        fpsSlider.setFocusable(true);
        fpsSlider.setOpaque(false);
        fpsSlider.setMajorTickSpacing(5);
        fpsSlider.setMinorTickSpacing(1);
        fpsSlider.setSnapToTicks(true);
        fpsSlider.setPaintTicks(true);
        fpsSlider.setPaintLabels(true);
        // The listener is attached before setValue, so the stored maximum FPS reaches it as a
        // change event. No event fires when the stored value equals the slider's starting value of
        // 20, the midpoint of the range. Values outside 10..30 are clamped by the slider.
        fpsSlider.addChangeListener(new FpsSliderListener(this, fpsSlider));
        fpsSlider.setValue(preferences.getMaximumFPS());

        JPanel fpsPanel = new JPanel(new MigLayout("fillx, flowy, insets 0", "[fill, grow]", "[]0!"));
        fpsPanel.setBorder(TitledBorders.createBorder(localize("fps"), checkboxPanel));
        fpsPanel.setOpaque(false);
        fpsPanel.add(fpsSlider);

        // Lock mode is stored as an int: 0 off, 1 video, 2 blackout. Any other value leaves all
        // three radios unselected.
        JRadioButton lockOffRadio = new JRadioButton(localize("lock/off"), preferences.getLockMode() == 0);
        JRadioButton lockVideoRadio = new JRadioButton(localize("lock/video"), preferences.getLockMode() == 1);
        JRadioButton lockBlackoutRadio = new JRadioButton(localize("lock/blackout"), preferences.getLockMode() == 2);

        lockOffRadio.setFocusable(true);
        lockVideoRadio.setFocusable(true);
        lockBlackoutRadio.setFocusable(true);
        lockOffRadio.setOpaque(false);
        lockVideoRadio.setOpaque(false);
        lockBlackoutRadio.setOpaque(false);
        ButtonGroup lockOptions = new ButtonGroup();
        lockOptions.add(lockOffRadio);
        lockOptions.add(lockVideoRadio);
        lockOptions.add(lockBlackoutRadio);
        // One listener is shared by all three radios, and it is handed only the video and blackout
        // radios.
        LockModeListener listener = new LockModeListener(this, lockVideoRadio, lockBlackoutRadio);
        lockOffRadio.addActionListener(listener);
        lockVideoRadio.addActionListener(listener);
        lockBlackoutRadio.addActionListener(listener);

        JPanel lockPanel = new JPanel(new MigLayout("fillx, flowy, insets 0", "[fill, grow]", "[]0!"));
        lockPanel.setBorder(TitledBorders.createBorder(localize("lock/title"), lockPanel));
        lockPanel.setOpaque(false);
        lockPanel.add(lockOffRadio);
        lockPanel.add(lockVideoRadio);
        lockPanel.add(lockBlackoutRadio);

        // Outer page column; each titled group fills the width on its own row.
        JPanel panel = new JPanel(new MigLayout("fillx, insets 0 0 0 0, wrap 1", "[fill]", "[]"));
        panel.add(checkboxPanel);
        panel.add(fpsPanel);
        panel.add(lockPanel);

        return panel;
    }

    /**
     * Background page: the show checkbox and file button on one line, a wrapping note below them,
     * then a scale mode combo in a titled group.
     */
    private JPanel createBackgroundPanel()
    {
        JCheckBox backgroundBox = new JCheckBox(localize("background/show"), preferences.isShowBackground());
        backgroundBox.setFocusable(true);
        backgroundBox.addActionListener(new ShowBackgroundListener(this, backgroundBox));

        JXLabel noteBackground = new JXLabel(localize("background/note"));
        noteBackground.setFocusable(false);
        noteBackground.setLineWrap(true);
        noteBackground.setFont(noteBackground.getFont().deriveFont(Font.PLAIN));

        JButton selectFile = new JButton(localize("background/file"));
        selectFile.setFocusable(true);
        selectFile.addActionListener(new BackgroundFileAction(this, selectFile));

        // The combo items are the Scale constants themselves, so setSelectedItem with the stored
        // Scale selects the matching entry; a value not in the list leaves the selection
        // unchanged.
        JComboBox fitCombo = new JComboBox(VideoMixPreferences.Scale.values());
        fitCombo.setFocusable(true);
        fitCombo.setSelectedItem(preferences.getBackgroundScale());
        // Attached after setSelectedItem, so the starting selection is not reported to the
        // listener.
        fitCombo.addItemListener(new BackgroundScaleListener(this, fitCombo));

        JPanel fitPanel = new JPanel(new MigLayout("fillx, flowy, insets 0", "[fill, grow]", "[]0!"));
        fitPanel.setBorder(TitledBorders.createBorder(localize("background/align"), fitPanel));
        fitPanel.setOpaque(false);
        fitPanel.add(fitCombo);

        JPanel panel = new JPanel(new MigLayout("fillx, insets 0 0 0 0, wrap 1", "[fill]", "[]"));
        // split 2 puts the checkbox and the button in one cell, and grow 0 keeps the checkbox at
        // its preferred width.
        panel.add(backgroundBox, "split 2, grow 0");
        panel.add(selectFile);
        // wmin 0 and w 0 give the wrapping note a preferred width of zero. The fill column then
        // decides its width and the text wraps to it, instead of a long note widening the window.
        panel.add(noteBackground, "wmin 0, w 0");
        panel.add(fitPanel);

        return panel;
    }

    /**
     * Slideshow page: the show checkbox and folder button, a note, a duration group (seconds
     * spinner plus random order) and a transition combo.
     */
    private JPanel createSlideshowPanel()
    {
        JCheckBox slideshowBox = new JCheckBox(localize("slideshow/show"));
        slideshowBox.setFocusable(true);
        // The action listener is attached before setSelected, but setSelected does not fire action
        // events, so it is not called for the starting state.
        slideshowBox.addActionListener(new ShowSlideshowListener(this, slideshowBox));
        slideshowBox.setSelected(preferences.isShowSlideshow());

        JXLabel noteSlideshow = new JXLabel(localize("slideshow/note"));
        noteSlideshow.setFocusable(false);
        noteSlideshow.setLineWrap(true);
        noteSlideshow.setFont(noteSlideshow.getFont().deriveFont(Font.PLAIN));

        JButton selectDirectory = new JButton(localize("slideshow/dir"));
        selectDirectory.setFocusable(true);
        selectDirectory.addActionListener(new SlideshowDirectoryListener(this, selectDirectory));

        JCheckBox randomBox = new JCheckBox(localize("slideshow/random"), preferences.isSlideshowRandom());
        randomBox.setFocusable(true);
        randomBox.setOpaque(false);
        randomBox.addActionListener(new SlideshowRandomListener(this, randomBox));

        // The stored delay is in milliseconds and the spinner shows seconds, so 5000 ms shows as
        // 5. The model allows 1 to 999 in steps of 1 and its constructor throws
        // IllegalArgumentException when the start value is outside that range, so the stored delay
        // must lie between 1000 and 999999 ms.
        SpinnerNumberModel model = new SpinnerNumberModel(preferences.getSlideshowDelay() / 1000, 1, 999, 1);
        // Listening on the model rather than on the spinner catches every value change, whether
        // from the arrows or from typing.
        model.addChangeListener(new SlideshowDelayListener(this, model));
        JSpinner delaySpinner = new JSpinner(model);
        delaySpinner.setFocusable(true);
        delaySpinner.add(new TextField());

        // Two columns: the spinner at its preferred width and its unit label taking the rest; the
        // random checkbox spans both columns on the next row.
        JPanel durationPanel = new JPanel(new MigLayout("fillx, insets 0, wrap 2", "[grow 0][grow]", "[]"));
        durationPanel.setBorder(TitledBorders.createBorder(localize("slideshow/duration"), durationPanel));
        durationPanel.setOpaque(false);
        durationPanel.add(delaySpinner);
        durationPanel.add(new JLabel(localize("slideshow/seconds")));
        durationPanel.add(randomBox, "span 2");

        // As with the scale combo, the items are enum constants and the listener is added after
        // the stored transition is selected.
        JComboBox transitionCombo = new JComboBox(VideoMixPreferences.Transition.values());
        transitionCombo.setFocusable(true);
        transitionCombo.setSelectedItem(preferences.getSlideshowTransition());
        transitionCombo.addItemListener(new SlideshowTransitionListener(this, transitionCombo));

        JPanel transitionPanel = new JPanel(new MigLayout("fillx, insets 0", "[fill, grow]", "[]"));
        transitionPanel.setBorder(TitledBorders.createBorder(localize("transition/title"), transitionPanel));
        transitionPanel.setOpaque(false);
        transitionPanel.add(transitionCombo);

        JPanel panel = new JPanel(new MigLayout("fillx, insets 0 0 0 0, wrap 1", "[fill]", "[]"));
        panel.add(slideshowBox, "split 2, grow 0");
        panel.add(selectDirectory);
        panel.add(noteSlideshow, "wmin 0, w 0");
        panel.add(durationPanel);
        panel.add(transitionPanel);

        return panel;
    }

    /**
     * The flag is true for the free and trial editions. In those editions the show checkbox and
     * file button are disabled and an explanatory note is added; in others no note is created.
     */
    private JPanel createLogoPanel()
    {
        boolean isLogoEnabled = FeatureFlags.isFreeEdition() || FeatureFlags.isTrialEdition();

        JCheckBox logoBox = new JCheckBox(localize("logo/show"), preferences.isShowLogo());
        logoBox.setEnabled(!isLogoEnabled);
        logoBox.setFocusable(isLogoEnabled);
        logoBox.addActionListener(new ShowLogoListener(this, logoBox));

        // Stays null when the flag is false; the null check further down then leaves the note out
        // of the page.
        JXLabel noteLogo = null;
        if (isLogoEnabled)
        {
            noteLogo = new JXLabel(localize("logo/note"));
            noteLogo.setFocusable(false);
            noteLogo.setLineWrap(true);
            noteLogo.setFont(noteLogo.getFont().deriveFont(Font.PLAIN));
        }

        JButton selectFile = new JButton(localize("logo/file"));
        selectFile.setEnabled(!isLogoEnabled);
        selectFile.setFocusable(isLogoEnabled);
        selectFile.addActionListener(new LogoFileAction(this, selectFile));

        // The four radios map to SwingConstants NORTH_WEST, NORTH_EAST, SOUTH_WEST and SOUTH_EAST;
        // a stored alignment matching none of them leaves all four unselected.
        JRadioButton topRadio = new JRadioButton(localize("logo/top_left"), preferences.getLogoAlignment() == SwingConstants.NORTH_WEST);
        JRadioButton bottomRadio = new JRadioButton(localize("logo/top_right"), preferences.getLogoAlignment() == SwingConstants.NORTH_EAST);
        JRadioButton topRightRadio = new JRadioButton(localize("logo/bottom_left"), preferences.getLogoAlignment() == SwingConstants.SOUTH_WEST);
        JRadioButton bottomRightRadio = new JRadioButton(localize("logo/bottom_right"), preferences.getLogoAlignment() == SwingConstants.SOUTH_EAST);

        topRadio.setFocusable(true);
        bottomRadio.setFocusable(true);
        topRightRadio.setFocusable(true);
        bottomRightRadio.setFocusable(true);
        topRadio.setOpaque(false);
        bottomRadio.setOpaque(false);
        topRightRadio.setOpaque(false);
        bottomRightRadio.setOpaque(false);

        ButtonGroup options = new ButtonGroup();
        options.add(topRadio);
        options.add(bottomRadio);
        options.add(topRightRadio);
        options.add(bottomRightRadio);
        // One listener for all four radios; it is handed the first three, and the fourth is only
        // registered as an event source.
        LogoAlignmentListener alignListener = new LogoAlignmentListener(this, topRadio, bottomRadio, topRightRadio);
        topRadio.addActionListener(alignListener);
        bottomRadio.addActionListener(alignListener);
        topRightRadio.addActionListener(alignListener);
        bottomRightRadio.addActionListener(alignListener);

        // The stored size is a fraction from 0 to 1, scaled to 0..100 and rounded by adding 0.5
        // before truncation: 0.257 becomes (int)(25.7 + 0.5) = 26.
        JSlider sizeSlider = new JSlider(0, 100);
        sizeSlider.setFocusable(true);
        sizeSlider.setOpaque(false);
        sizeSlider.setMajorTickSpacing(10);
        sizeSlider.setPaintTicks(true);
        sizeSlider.setPaintLabels(true);
        // A custom label table replaces the numeric labels, so only the two ends carry text.
        Hashtable<Integer, Component> sizeSliderLabels = new Hashtable<Integer, Component>();
        sizeSliderLabels.put(sizeSlider.getMinimum(), new JLabel(localize("logo/small")));
        sizeSliderLabels.put(sizeSlider.getMaximum(), new JLabel(localize("logo/large")));
        sizeSlider.setLabelTable(sizeSliderLabels);
        // The listener is attached before setValue, so the stored size goes through it, except
        // when it rounds to the starting value of 50.
        sizeSlider.addChangeListener(new LogoSizeListener(this, sizeSlider));
        sizeSlider.setValue((int)(preferences.getLogoSize() * sizeSlider.getMaximum() + 0.5f));

        // Same 0..100 mapping and rounding as the size slider; 0 is labelled transparent and 100
        // opaque.
        JSlider transparencySlider = new JSlider(0, 100);
        transparencySlider.setFocusable(true);
        transparencySlider.setOpaque(false);
        transparencySlider.setMajorTickSpacing(10);
        transparencySlider.setPaintTicks(true);
        transparencySlider.setPaintLabels(true);
        Hashtable<Integer, Component> transpLabels = new Hashtable<Integer, Component>();
        transpLabels.put(transparencySlider.getMinimum(), new JLabel(localize("logo/transparent")));
        transpLabels.put(transparencySlider.getMaximum(), new JLabel(localize("logo/opaque")));
        transparencySlider.setLabelTable(transpLabels);
        transparencySlider.addChangeListener(new LogoTransparencyListener(this, transparencySlider));
        transparencySlider.setValue((int)(preferences.getLogoTransparency() * transparencySlider.getMaximum() + 0.5f));

        JPanel sizePanel = new JPanel(new MigLayout("insets 0, wrap 1", "[fill, grow]", "[]"));
        sizePanel.setBorder(TitledBorders.createBorder(localize("logo/size"), sizePanel));
        sizePanel.setOpaque(false);
        sizePanel.add(sizeSlider);
        sizePanel.add(transparencySlider);

        // Same 0..100 mapping again; the ends are labelled out (0) and in (100).
        JSlider marginSlider = new JSlider(0, 100);
        marginSlider.setFocusable(true);
        marginSlider.setOpaque(false);
        marginSlider.setMajorTickSpacing(10);
        marginSlider.setPaintTicks(true);
        marginSlider.setPaintLabels(true);
        Hashtable<Integer, Component> labelTable = new Hashtable<Integer, Component>();
        labelTable.put(marginSlider.getMinimum(), new JLabel(localize("logo/out")));
        labelTable.put(marginSlider.getMaximum(), new JLabel(localize("logo/in")));
        marginSlider.setLabelTable(labelTable);
        marginSlider.addChangeListener(new LogoMarginListener(this, marginSlider));
        marginSlider.setValue((int)(preferences.getLogoMargin() * marginSlider.getMaximum() + 0.5f));

        // wrap 2 lays the four radios out as a 2x2 grid; gapbottom/gaptop 0 close the space
        // between the two rows, and the margin slider spans both columns underneath.
        JPanel alignPanel = new JPanel(new MigLayout("insets 0, wrap 2", "[][fill, grow]", "[]"));
        alignPanel.setBorder(TitledBorders.createBorder(localize("logo/align"), alignPanel));
        alignPanel.setOpaque(false);
        alignPanel.add(topRadio, "gapbottom 0");
        alignPanel.add(bottomRadio, "gapbottom 0");
        alignPanel.add(topRightRadio, "gaptop 0");
        alignPanel.add(bottomRightRadio, "gaptop 0");
        alignPanel.add(marginSlider, "grow, span 2");

        JPanel panel = new JPanel(new MigLayout("fillx, insets 0 0 0 0, wrap 1", "[fill]", "[]"));
        panel.add(logoBox, "grow 0, split 2");
        panel.add(selectFile);
        if (noteLogo != null)
        {
            panel.add(noteLogo, "wmin 0, w 0");
        }
        panel.add(sizePanel);
        panel.add(alignPanel);

        return panel;
    }

    /**
     * Live text page: the show checkbox, a toolbar (delete, font, uppercase, three alignment
     * toggles, colour) and a four-row text area in a scroll pane.
     */
    private JPanel createLivetextPanel()
    {
        JCheckBox livetextBox = new JCheckBox(localize("livetext/show"), preferences.getShowLivetext());
        livetextBox.setFocusable(true);

        JButton deleteButton = new JButton(localize("livetext/delete"));
        deleteButton.setFocusable(true);

        JButton propertyButton = new JButton(localize("livetext/font"));
        propertyButton.setFocusable(true);

        // Each toolbar button uses its icon when the resource is found and falls back to a text
        // caption otherwise; only icon buttons get the 3-pixel margin.
        URL iconURL = getClass().getResource("/res/pics/widgets/video/b_video_uppercase.png");
        if (iconURL == null)
        {
            // Assigned to the field rather than a local, because code outside this method reads
            // the uppercase state through uppercaseButton.
            uppercaseButton = new JToggleButton(localize("livetext/tt_uppercase"), preferences.getLivetextUppercase());
        }
        else
        {
            uppercaseButton = new JToggleButton(new ImageIcon(iconURL), preferences.getLivetextUppercase());
            uppercaseButton.setMargin(new Insets(3, 3, 3, 3));
        }
        uppercaseButton.setFocusable(true);
        uppercaseButton.setToolTipText(localize("livetext/tt_uppercase"));

        iconURL = getClass().getResource("/res/pics/widgets/video/b_video_color.png");
        // With the icon found the button is a ColorBarButton handed this dialog; without it, a
        // plain JButton with a localized caption.
        JButton colorButton = iconURL == null ?
            new JButton(localize("livetext/tt_color")) :
            new ColorBarButton(this, new ImageIcon(iconURL));
        if (iconURL != null)
        {
            colorButton.setMargin(new Insets(3, 3, 3, 3));
        }
        colorButton.setFocusable(true);
        colorButton.setToolTipText(localize("livetext/tt_color"));
        colorButton.addActionListener(new LivetextColorListener(this, colorButton));

        // Each alignment toggle starts pressed when the stored alignment equals SwingConstants
        // TOP, CENTER or BOTTOM; the fallback captions are fixed English text.
        JToggleButton topButton;
        iconURL = getClass().getResource("/res/pics/widgets/video/b_video_align_top.png");
        topButton = iconURL != null ?
            new JToggleButton(new ImageIcon(iconURL), preferences.getLivetextAlignment() == SwingConstants.TOP) :
            new JToggleButton("Top", preferences.getLivetextAlignment() == SwingConstants.TOP);
        if (iconURL != null)
            topButton.setMargin(new Insets(3, 3, 3, 3));
        topButton.setFocusable(true);
        topButton.setToolTipText(localize("livetext/tt_top"));
        JToggleButton centerButton;
        iconURL = getClass().getResource("/res/pics/widgets/video/b_video_align_middle.png");
        centerButton = iconURL != null ?
            new JToggleButton(new ImageIcon(iconURL), preferences.getLivetextAlignment() == SwingConstants.CENTER) :
            new JToggleButton("Middle", preferences.getLivetextAlignment() == SwingConstants.CENTER);
        if (iconURL != null)
            centerButton.setMargin(new Insets(3, 3, 3, 3));
        centerButton.setFocusable(true);
        centerButton.setToolTipText(localize("livetext/tt_middle"));
        JToggleButton bottomButton;
        iconURL = getClass().getResource("/res/pics/widgets/video/b_video_align_bottom.png");
        bottomButton = iconURL != null ?
            new JToggleButton(new ImageIcon(iconURL), preferences.getLivetextAlignment() == SwingConstants.BOTTOM) :
            new JToggleButton("Bottom", preferences.getLivetextAlignment() == SwingConstants.BOTTOM);
        if (iconURL != null)
            bottomButton.setMargin(new Insets(3, 3, 3, 3));
        bottomButton.setFocusable(true);
        bottomButton.setToolTipText(localize("livetext/tt_bottom"));
        // The group keeps at most one alignment toggle pressed; an unmatched stored value leaves
        // none pressed.
        ButtonGroup options = new ButtonGroup();
        options.add(topButton);
        options.add(centerButton);
        options.add(bottomButton);
        // One listener for all three toggles; it is handed only the top and bottom buttons.
        LivetextAlignmentListener alignListener = new LivetextAlignmentListener(this, topButton, bottomButton);
        topButton.addActionListener(alignListener);
        centerButton.addActionListener(alignListener);
        bottomButton.addActionListener(alignListener);

        // A minimum size of 0x0 lets the fill row shrink the area; four rows set its preferred
        // height, and tabs are one column wide.
        livetextArea = new JTextArea();
        livetextArea.setFocusable(true);
        livetextArea.setMinimumSize(new Dimension(0, 0));
        livetextArea.setRows(4);
        livetextArea.setTabSize(1);
        livetextArea.setFont(preferences.getLivetextFont(true));
        livetextArea.setLineWrap(true);
        ((AbstractDocument)livetextArea.getDocument()).setDocumentFilter(new UppercaseDocumentFilter(this));
        JScrollPane scrollPane = new JScrollPane(livetextArea);

        // Registered before the starting text is set, so setText fires an insert event to this
        // listener as well.
        livetextArea.getDocument().addDocumentListener(new LivetextDocumentListener(this, livetextBox));
        // The starting text is only inserted when live text is not shown; otherwise the area
        // starts empty.
        if (!livetextBox.isSelected())
        {
            livetextArea.setText("SolvaTo");
        }

        livetextBox.addActionListener(new ShowLivetextListener(this, livetextBox));
        deleteButton.addActionListener(new LiveTextClearListener(this));
        propertyButton.addActionListener(new LiveTextFontListener(this, propertyButton));
        uppercaseButton.addActionListener(new LiveTextCaseListener(this));

        // Three column constraints cover the nine cells because MigLayout repeats the last
        // constraint for extra columns. Only delete (shrinkprio 200) and font (fill, shrinkprio
        // 300) differ; the higher priority shrinks first, so the font button gives way before
        // delete, and wmin 0 lets both shrink to nothing.
        JPanel buttonPanel = new JPanel(new MigLayout("fill, gap 0, ins 0",
                        "[grow 0, shrinkprio 200][fill, shrinkprio 300][grow 0]",
                        "[fill]"));
        buttonPanel.add(deleteButton, "wmin 0");
        buttonPanel.add(propertyButton, "wmin 0");
        buttonPanel.add(uppercaseButton);
        buttonPanel.add(new JSeparator(JSeparator.VERTICAL), "gapx 3 3");
        buttonPanel.add(topButton);
        buttonPanel.add(centerButton);
        buttonPanel.add(bottomButton);
        buttonPanel.add(new JSeparator(JSeparator.VERTICAL), "gapx 3 3");
        buttonPanel.add(colorButton, "");
        // The checkbox and toolbar rows keep their height; the scroll pane row fills the rest of
        // the page.
        JPanel livetextPanel = new JPanel(new MigLayout("fill, insets 0 0 0 0, wrap 1", "[fill]", "[grow 0][grow 0][fill]"));

        livetextPanel.add(livetextBox);
        livetextPanel.add(buttonPanel);
        livetextPanel.add(scrollPane);
        // showTab calls the first focus listener of the visible card directly, so for this page it
        // is this listener that is called.
        livetextPanel.addFocusListener(new LiveTextFocusListener(this));

        return livetextPanel;
    }

    /**
     * Routes every show and hide through showRelativeTo with no anchor window.
     */
    @Override
    public void setVisible(boolean visible)
    {
        showRelativeTo(visible, null);
    }

    /**
     * When showing: copies the main window's icons if none are set, then, if another screen is
     * found, re-centres there and moves clear of an overlapping anchor window. The window is made
     * visible only after that positioning, and hiding skips all of it.
     */
    public void showRelativeTo(boolean visible, Container window)
    {
        if(visible)
        {
            if (getIconImage() == null)
            {
                setIconImages(MainWindow.getInstance().getIconImages());
            }

            // May return null; then all positioning is skipped and the window keeps its last
            // location.
            GraphicsConfiguration gc = VideoOutputController.findOtherScreenConfiguration(false);
            if (gc != null)
            {
                Rectangle bounds = SunGraphicsEnvironment.getUsableBounds(gc.getDevice());
                // Moves only when the window's centre lies outside that screen's usable area, so a
                // position already on that screen is kept between shows.
                if (!bounds.contains(getBounds().getCenterX(), getBounds().getCenterY()))
                {
                    setLocation(
                        bounds.x + (bounds.width - getWidth()) / 2,
                        bounds.y + (bounds.height - getHeight()) / 2
                    );
                }

                // The anchor is only considered while it is showing, since getLocationOnScreen
                // needs a visible component.
                if (window != null && window.isShowing())
                {
                    Point windowPoint = window.getLocationOnScreen();
                    if (getBounds().intersects(windowPoint.x, windowPoint.y, window.getWidth(), window.getHeight()))
                    {
                        // Below the anchor is tried first: for an anchor at y 100 with height 200
                        // and a dialog of height 400, 100 + 200 + 400 = 700 must not exceed
                        // bounds.height. Otherwise the dialog goes above when the anchor's top is
                        // at least the dialog height; if neither fits, it stays where it is.
                        if (windowPoint.y + window.getHeight() + getHeight() <= bounds.height)
                        {
                            setLocation(getX(), windowPoint.y + window.getHeight());
                        }
                        else if (windowPoint.y >= getHeight())
                        {
                            setLocation(getX(), windowPoint.y - getHeight());
                        }
                    }
                }
            }
        }
        // Called after positioning, so the window appears in its final place.
        super.setVisible(visible);
        if(visible)
        {
            // A null tab switches no card; it only notifies the page that is already visible.
            showTab((String)null);
        }
    }

    /**
     * Shows the card named tab, skipped when tab is null, then calls focusGained(null) on the
     * first focus listener of the first visible card that has any. Only that one listener is
     * called, and it must accept a null event; a card with no listeners is passed over.
     */
    protected void showTab(String tab)
    {
        if (cardPanel.getLayout() instanceof CardLayout && tab != null)
        {
            ((CardLayout)cardPanel.getLayout()).show(cardPanel, tab);
        }

        for (Component c: cardPanel.getComponents())
        {
            if (c.isVisible())
            {
                FocusListener[] listeners = c.getFocusListeners();
                if (listeners.length > 0)
                {
                    listeners[0].focusGained(null);
                    break;
                }
            }
        }
    }

    /**
     * Euclid's algorithm by remainders, swapping first so that a is the larger. For gcd(12, 18):
     * swap to a=18, b=12, then a=6; the next pass swaps to a=12, b=6, then a=0, so it returns 6.
     * Any zero argument ends up as the divisor of the modulo and throws ArithmeticException.
     */
    static int gcd(int a, int b)
    {
        do
        {
            if(a < b)
            {
                int t = a;
                a = b;
                b = t;
            }
            a %= b;
        }
        while(a > 0);
        return b;
    }

    /**
     * Looks up "video/" + key in the ConfigReader singleton. A null or empty value is reported on
     * standard output and the bare key is returned instead, so a missing "done" entry shows the
     * text "done".
     */
    public static String localize(String key)
    {
        final String lkey = "video/" + key;
        String value = ConfigReader.getInstance().getString(lkey);
        if(value == null || value.length() <= 0)
        {
            System.out.println("I18n missing: " + lkey);
            value = key;
        }
        return value;
    }

    /**
     * Opens the dialog on its own; the singleton is created on the calling thread.
     */
    public static void main(String args[])
    {
        VideoMixDialog.getInstance().setVisible(true);
    }
}
