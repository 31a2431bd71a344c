/*
 * Shows the application's settings in a frame that this panel owns: a tab bar at the top, the
 * selected settings page below it, and apply, OK and cancel buttons docked at the bottom. Each
 * navigation button is registered under its name in two insertion-ordered maps, one mapping to its
 * page and one to the button itself. selectNavItem uses that name to switch tab and page, store
 * the choice in SystemPreferences, and either start loading the page or refresh it. Apply and OK
 * read each working page's isLoaded flag and flush preferences, while Escape and the window close
 * button call load() on working pages and dispose the frame.
 */
package solvato;

import com.explodingpixels.macwidgets.MacUtils;
import com.explodingpixels.macwidgets.PreferencesTabBar;
import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.MattePainter;

public class PreferencesPanel2
extends JXPanel
implements ActionListener
{
	/**
	 * Null until the first getInstance() call builds the panel and its frame.
	 */
	public static PreferencesPanel2 instance;
	
    private JButton okButton;
    private JComponent bottomPanel;
    NavButton userInterfaceButton;
    NavButton skinningButton;
    NavButton audioButton;
    NavButton mixingButton;
    NavButton macAndInputsButton;
    NavButton keymappingButton;
    NavButton midiButton;
    NavButton lightButton;
    NavButton extrasButton;
    /**
     * Both maps are keyed by NavButton.getName() and keep registration order, which is the order
     * that applyPages, saveAndClose and resetPages visit pages in.
     */
    private LinkedHashMap pagesByName;
    private LinkedHashMap navButtonsByName;
    private Translator config;
    private Logger logger;
    private PreferencesTabBar tabBar;
    /**
     * Page whose component currently sits in layout cell 0 1; null until the first showPage call.
     */
    AbstractSettingsPage currentPage;
	AppFrame frame;
    /**
     * These IDs match the second argument each nav button is created with in createNavButtons, so
     * they can be passed to showSetup or selectNavItem.
     */
    public static final String USERINTERFACE_ID = "userinterface";
    public static final String SKINNING_ID = "skinning";
    public static final String AUDIO_ID = "audio";
    public static final String MIXING_ID = "mixing";
    public static final String MAC_AND_INPUTS_ID = "mac_and_inputs";
    public static final String LIGHT_ID = "light";
    public static final String KEYMAPPING_ID = "keymapping";
    public static final String EXTRAS_ID = "extras";
    public static final String MIDI_ID = "midi";
    private RestartDialog restartDialog;
    private TalkOverPanel talkoverPane;

    /**
     * Synchronized, so two threads cannot both build the panel and its frame.
     */
    public static synchronized PreferencesPanel2 getInstance()
    {
        if(instance == null)
        {
            instance = new PreferencesPanel2();
        }
        return instance;
    }

    private PreferencesPanel2()
    {
        pagesByName = new LinkedHashMap();
        navButtonsByName = new LinkedHashMap();
        logger = Logger.getLogger(getClass().getName());
        config = Translator.getInstance();
        // The frame is created before initLayout because createTabBar installs a window dragger on
        // it.
        frame = new AppFrame(config.getString("setup/frame/title"));
        // Closing goes through WindowCloseListener3, which applies the pages and disposes the
        // frame.
        frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        frame.add(this);
        initLayout();
        // Application-modal dialogs do not block input to this frame.
        frame.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
        frame.addWindowListener(new WindowCloseListener3(this));
        // Initial size only; selectNavItem can change it later through frame.pack() when it
        // refreshes a page that is already working.
        frame.setSize(790, 660);
        frame.setLocationRelativeTo(null);
    }

    private PreferencesTabBar createTabBar()
    {
        // Assigns the tabs field as well as returning the bar, because selectNavItem switches tabs
        // through that field.
        tabs = new PreferencesTabBar();
        tabs.installWindowDraggerOnWindow(frame);
        // Tab titles are the nav buttons' texts, and selectNavItem later finds a tab by that text,
        // so the two must stay equal. createNavButtons must have run before this.
        tabs.addTab(audioButton.getText(), new ImageIcon(getClass().getResource("/res/pics/setup/item_audio.png")), new ForwardOkAction(this));
        tabs.addTab(userInterfaceButton.getText(), new ImageIcon(getClass().getResource("/res/pics/setup/item_gui.png")), new ForwardCancelAction(this));
        tabs.addTab(skinningButton.getText(), new ImageIcon(getClass().getResource("/res/pics/setup/item_skinning.png")), new ForwardApplyAction(this));
        tabs.addTab(mixingButton.getText(), new ImageIcon(getClass().getResource("/res/pics/setup/item_mixing.png")), new ForwardHelpAction(this));
        tabs.addTab(keymappingButton.getText(), new ImageIcon(getClass().getResource("/res/pics/setup/item_keyboard.png")), new ForwardDefaultAction(this));
        tabs.addTab(midiButton.getText(), new ImageIcon(getClass().getResource("/res/pics/setup/item_midi.png")), new ForwardResetAction(this));
        tabs.addTab(macAndInputsButton.getText(), new ImageIcon(getClass().getResource("/res/pics/setup/item_mic.png")), new ForwardCustomAction(this));
        tabs.addTab(lightButton.getText(), new ImageIcon(getClass().getResource("/res/pics/setup/item_light.png")), new ForwardCloseAction(this));
        // The Extras tab uses ExtrasTabListener, which forwards to actionPerformed with
        // extrasButton as the event source.
        tabs.addTab(extrasButton.getText(), new ImageIcon(getClass().getResource("/res/pics/setup/item_extras.png")), new ExtrasTabListener(this));
        return tabs;
    }

    private void initLayout()
    {
        String cancelKey = "cancel";
        // While this panel has focus, Escape runs applyPages(true), the same as closing the window.
        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), cancelKey);
        getActionMap().put(cancelKey, new EscapeKeyAction(this));
        // Nav buttons are created first because createTabBar reads their texts.
        createNavButtons();
        bottomPanel = createButtonPanel();
        tabBar = createTabBar();
        if(Platform.isMac())
            MacUtils.makeWindowLeopardStyle(frame.getRootPane());
        // One filling column: flowy stacks the tab bar in row 0 and the page in row 1, which
        // grows. showPage places pages in cell 0 1.
        setLayout(new MigLayout(" insets 0,flowy, gap 0", "[fill,grow]", "[]0![fill,grow]"));
        add(tabBar.getComponent(), "cell 0 0, wmin 10");
        // Docked south, the button panel stays at the bottom regardless of the grid rows.
        add(bottomPanel, "dock south");
    }

    private void createNavButtons()
    {
        navGroup = new ButtonGroup();
        userInterfaceButton = new NavButton(config.getString("setup/navigation/button[@id='userinterface']/text"), "userinterface");
        // Every nav button reports its clicks to actionPerformed.
        userInterfaceButton.addActionListener(this);
        userInterfaceButton.setIcon(new ImageIcon(getClass().getResource("/res/pics/setup/item_gui.png")));
        audioButton = new NavButton(config.getString("setup/navigation/button[@id='audio']/text"), "audio");
        audioButton.setIcon(new ImageIcon(getClass().getResource("/res/pics/setup/item_audio.png")));
        audioButton.addActionListener(this);
        mixingButton = new NavButton(config.getString("setup/navigation/button[@id='mixing']/text"), "mixing");
        mixingButton.setIcon(new ImageIcon(getClass().getResource("/res/pics/setup/item_mixing.png")));
        mixingButton.addActionListener(this);
        skinningButton = new NavButton(config.getString("setup/navigation/button[@id='skinning']/text"), "skinning");
        skinningButton.setIcon(new ImageIcon(getClass().getResource("/res/pics/setup/item_skinning.png")));
        skinningButton.addActionListener(this);
        keymappingButton = new NavButton(config.getString("setup/navigation/button[@id='keymap']/text"), "keymapping");
        keymappingButton.setIcon(new ImageIcon(getClass().getResource("/res/pics/setup/item_keyboard.png")));
        keymappingButton.addActionListener(this);
        midiButton = new NavButton(config.getString("setup/navigation/button[@id='midicontroller']/text"), "midi");
        midiButton.setIcon(new ImageIcon(getClass().getResource("/res/pics/setup/item_midi.png")));
        midiButton.addActionListener(this);
        lightButton = new NavButton(config.getString("setup/navigation/button[@id='lightcontroller']/text"), "light");
        lightButton.setIcon(new ImageIcon(getClass().getResource("/res/pics/setup/item_light.png")));
        lightButton.addActionListener(this);
        macAndInputsButton = new NavButton(config.getString("setup/navigation/button[@id='talkover']/text"), "mac_and_inputs");
        macAndInputsButton.setIcon(new ImageIcon(getClass().getResource("/res/pics/setup/item_mic.png")));
        macAndInputsButton.addActionListener(this);
        extrasButton = new NavButton(config.getString("setup/navigation/button[@id='extras']/text"), "extras");
        extrasButton.setIcon(new ImageIcon(getClass().getResource("/res/pics/setup/item_extras.png")));
        extrasButton.addActionListener(this);
        // Each page is paired with its button here. This order becomes the map order and so the
        // order in which pages are iterated.
        registerNavButton(userInterfaceButton, new PreferencesPanel(this));
        registerNavButton(audioButton, new AudioSettingsPanel(this));
        registerNavButton(mixingButton, new MixingSettingsPanel());
        registerNavButton(skinningButton, new SkinSettingsPanel2());
        registerNavButton(keymappingButton, new KeyMappingPage());
        registerNavButton(midiButton, new MidiOptionsPanel());
        registerNavButton(lightButton, new LightControllerPanel(this));
        registerNavButton(macAndInputsButton, new TalkOverPanel());
        registerNavButton(extrasButton, new CacheSettingsPage(this));
    }

    private void registerNavButton(NavButton b, AbstractSettingsPage page)
    {
        // A second button with the same name would replace the first in both maps, while both
        // buttons stay in the group.
        pagesByName.put(b.getName(), page);
        navButtonsByName.put(b.getName(), b);
        // The button group lets only one nav button be selected at a time.
        navGroup.add(b);
    }

    public void showPage(AbstractSettingsPage page)
    {
        // Passing null or the page already shown does nothing, so selecting the same page again
        // does not rebuild the layout.
        if(page == null || page == currentPage)
            return;
        if(currentPage != null)
            remove(currentPage.getPageComponent());
        currentPage = page;
        add(currentPage.getPageComponent(), "cell 0 1,grow, hmin 10");
        // revalidate and repaint are needed because the children changed after the panel was
        // displayed.
        revalidate();
        repaint();
    }

    public void resetPages()
    {
        // Only pages that report isWorking() are unloaded; all other pages are skipped.
        for(Iterator itor = pagesByName.values().iterator(); itor.hasNext();)
        {
            AbstractSettingsPage page = (AbstractSettingsPage)itor.next();
            if(page.isWorking())
                page.unload();
        }

    }

    private JComponent createButtonPanel()
    {
        Object panel = null;
        JXPanel buttonPanel = new JXPanel();
        // Push on both sides centres the buttons. The apply, ok and cancel tags let MigLayout
        // order them by the platform's button order.
        buttonPanel.setLayout(new MigLayout("ins 5", "push[]push", "[]"));
        if(!Platform.isMac())
        {
            // On platforms other than Mac, a solid grey background is painted behind the buttons.
            MattePainter painter = new MattePainter(new Color(0xa7a7a7));
            buttonPanel.setOpaque(true);
            buttonPanel.setBackgroundPainter(painter);
        }
        ShortcutComponent applyButton = config.createButton("general/jbutton[@id='apply']");
        applyButton.setOpaque(false);
        applyButton.addActionListener(new ApplyButtonListener(this));
        okButton = config.createButton("general/jbutton[@id='ok']");
        okButton.setOpaque(false);
        okButton.addActionListener(new OkButtonListener(this));
        ShortcutComponent cancelButton = config.createButton("general/jbutton[@id='cancel']");
        cancelButton.setOpaque(false);
        // Cancel is wired to ShowDialogAction with this panel, not to a save or close call.
        cancelButton.addActionListener(new ShowDialogAction(this));
        buttonPanel.add(applyButton, "cell 0 0,tag apply");
        buttonPanel.add(okButton, "cell 0 0,tag ok");
        buttonPanel.add(cancelButton, "cell 0 0,tag cancel");
        return buttonPanel;
    }

    void applyPages(boolean close)
    {
        // Calls load() on every working page in registration order and leaves pages that are not
        // yet working alone.
        for(Iterator itor = pagesByName.values().iterator(); itor.hasNext();)
        {
            AbstractSettingsPage page = (AbstractSettingsPage)itor.next();
            if(page.isWorking())
                page.load();
        }

        // The frame is disposed only after all pages were processed; the singleton still keeps the
        // panel.
        if(close)
            closeFrame();
    }

    final boolean saveAndClose(boolean close)
    {
        // Example: working pages whose isLoaded values are false, true and false give true after
        // the OR, so the restart dialog is shown.
        boolean loadedPages = false;
        for(Iterator itor = pagesByName.values().iterator(); itor.hasNext();)
        {
            AbstractSettingsPage page = (AbstractSettingsPage)itor.next();
            if(page.isWorking())
                loadedPages |= page.isLoaded();
        }

        // Preferences are flushed before the frame closes and before the restart dialog appears.
        SystemPreferences.getInstance().flush();
        if(close)
            closeFrame();
        if(loadedPages)
            showRestartDialog();
        // The result is always false, whatever the pages reported.
        return false;
    }

    public void showRestartDialog()
    {
        // The dialog is built once and reused; closeDialog only disposes it, so showDialog can
        // display it again.
        if(restartDialog == null)
            restartDialog = new RestartDialog();
        restartDialog.showDialog();
    }

    public void actionPerformed(ActionEvent e)
    {
        // The cast requires a NavButton as source, which is why ExtrasTabListener rewrites the
        // source of its event.
        NavButton sourceButton = (NavButton)e.getSource();
        // ignoreNavEvents is true only while selectNavItem calls tabs.showTab, so a nav action
        // that arrives during that call is dropped instead of re-entering selectNavItem.
        if(!ignoreNavEvents)
            selectNavItem(sourceButton.getName(), null);
    }

    private NavButton findNavButton(String navId)
    {
        // Returns null for an ID that no button was registered under.
        return (NavButton)navButtonsByName.get(navId);
    }

    public void selectNavItem(String mainNaviItemID, String subNaviItemID)
    {
        System.out.println("mainNaviItemID = " + mainNaviItemID);
        System.out.println("subNaviItemID = " + subNaviItemID);
        NavButton sourceNavButton = findNavButton(mainNaviItemID);
        // A null or unregistered ID ends the call here, with no tab or page change.
        if(sourceNavButton == null)
            return;
        ignoreNavEvents = true;
        tabs.showTab(sourceNavButton.getText());
        ignoreNavEvents = false;
        final AbstractSettingsPage page = (AbstractSettingsPage)pagesByName.get(mainNaviItemID);
        if(page == null)
            return;
        // The main ID is stored so that showSetup can reopen this page when it is called without
        // an ID.
        SystemPreferences.getInstance().setSetupMainNaviItemID(mainNaviItemID);
        showPage(page);
        // A page that is not working yet is loaded first; loadThen is given a PageActivator built
        // with this panel, the page and the sub ID.
        if(!page.isWorking())
        {
            final String pageNaviID = subNaviItemID;
            Runnable showTab = new PageActivator(this, page, pageNaviID);
            page.loadThen(showTab);
        } else
        {
            // A page that is already working goes to the sub item at once. subNaviItemID is null
            // when the change came from a nav click. pack() then resizes the frame to its
            // preferred size.
            page.clickButton(subNaviItemID);
            frame.pack();
            page.refresh();
            currentPage.setHeader((PageHeaderPanel)null);
        }
    }

    private void closeFrame()
    {
        // Only disposes the frame; the singleton keeps the panel and frame, and showSetup makes
        // the frame visible again.
        frame.dispose();
    }

    public JButton getOkButton()
    {
        return okButton;
    }

    public AppFrame getFrame()
    {
        return frame;
    }

    public void showDefaultSetup()
    {
        showSetup(null, null);
    }

    public void showSetup(String mainNaviItemID, String subItemID)
    {
        // The frame is centred over the main window when MainWindow.instance2 is set, and on the
        // screen otherwise.
        if(MainWindow.instance2 != null)
            frame.setLocationRelativeTo(MainWindow.getInstance());
        else
            frame.setLocationRelativeTo(null);
        // The frame is made visible before a page is selected, so loading and packing happen on a
        // frame that is already shown.
        frame.setVisible(true);
        if(mainNaviItemID == null)
            mainNaviItemID = SystemPreferences.getInstance().getSetupMainNaviItemID();
        selectNavItem(mainNaviItemID, subItemID);
    }

    /**
     * Same object as tabBar; assigned in createTabBar.
     */
    private PreferencesTabBar tabs;
    private ButtonGroup navGroup;
    /**
     * Set to true only around the tabs.showTab call in selectNavItem.
     */
    private boolean ignoreNavEvents;
}
