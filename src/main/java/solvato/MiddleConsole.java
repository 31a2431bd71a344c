/*
 * Stacks three named widget slots vertically in a multi-split pane with two blank-painted
 * dividers, filling each slot with the component WindowConfigRegistry returns for its name. It
 * listens for preference changes and shows or hides the lower two slots by waitlist mode, main
 * mode and the three-widget preference. Split state is saved to and restored from preferences. If
 * toggling a slot fails, recoverLayout re-lays out, or else reloads preferences and restores
 * state. It also chooses a normal or waitlist skin and installs a background UI from that skin's
 * image.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FileUtils;
import org.jdesktop.swingx.JXMultiSplitPane;
import org.jdesktop.swingx.MultiSplitLayout;
import org.jdesktop.swingx.MultiSplitLayout.Divider;
import org.jdesktop.swingx.MultiSplitLayout.Leaf;
import org.jdesktop.swingx.MultiSplitLayout.Node;
import org.jdesktop.swingx.MultiSplitLayout.Split;
import org.jdom.Element;

public class MiddleConsole extends JPanel implements PreferenceChangeListener{
    private Translator configStore;
	
	// context
	DualSoundPlayer consoleContext;
	
    private Logger logger = Logger.getLogger(this.getClass().getName());

	// skinning 
	private  SkinManager skinManager;
	
	private JLabel titleLabel;
	private JLabel statusLabel;
	private MiddleConsolePanel1 advertisingWidget;
	
	protected PanelLayoutSettings normalSkin = new PanelLayoutSettings("dualsoundplayer/middleconsole");
	protected PanelLayoutSettings waitlistSkin = new PanelLayoutSettings("dualsoundplayer/middleconsole[@mode='waitlist']");
	
	private SystemPreferences preferences = SystemPreferences.getInstance();
	
	private MiddleConsolePanel3 skinHelper;
	private MigLayout mainLayout;
	private MigLayout secondaryLayout;
	private JPanel  contentPanel;
	private JPanel  footerPanel;
    private JSplitPane splitPane;
	private JXMultiSplitPane multiSplitPane;
	
	private Split rootSplit;
	private Divider topDivider;
	private Divider bottomDivider;
	private Leaf leafOne ;
	private Leaf leafTwo ;
	private Leaf leafThree;

	public MiddleConsolePanel1 getAdvertisingWidget() {
		return advertisingWidget;
	}

	public void setAdvertisingWidget(MiddleConsolePanel1 advertisingWidget) {
		this.advertisingWidget = advertisingWidget;
	}
	
	/**
	 * The JPanel super constructor calls updateUI while skinManager is still null, so skinning is
	 * skipped there; the listener is registered only after the components exist.
	 */
	public MiddleConsole(DualSoundPlayer c) {		
	    this.configStore = Translator.getDefault();
	    consoleContext = c;	     
	    skinManager = SkinManager.getInstance();	    
	    initComponents();
	    SystemPreferences.getInstance().addPreferencesChangeListener(this);
	}
	
	@Override
	public void updateUI() {
	    super.updateUI();
	    if(skinManager == null) {return;}
	    logger.fine("Skinning MiddleConsole...");
	    Element skin = skinManager.getElement("middleconsole");	
	    LcdSkinHelper skinHelper = new LcdSkinHelper();
	    if (skin != null) {
	        SkinApplier.applyElement(skin, this);
	    }
	}
	
	private void initComponents() {
	    setBackground(ThemeManager.colorDarkTeal);
	    setOpaque(false);
	    
	    //Set the layout for the main panel
	    mainLayout = new MigLayout("insets 0 1 0 0, gap 0!", "[grow,fill]", "[grow,fill]");
	    this.setLayout(mainLayout);
	    
	    //Create the JXMultiSplitPane object and its SplitLayout model
	    multiSplitPane = new JXMultiSplitPane();
	    // The divider thickness reuses the theme's table row gap.
	    multiSplitPane.setDividerSize(ThemeManager.tableRowGap);
	    
	    multiSplitPane.setBackground(ThemeManager.colorDarkTeal);
	    multiSplitPane.setContinuousLayout(true);
	    multiSplitPane.getMultiSplitLayout().setLayoutMode(2);
	    multiSplitPane.setOpaque(false);
	    multiSplitPane.setDividerPainter(new BlankDividerPainter(this));
	    rootSplit = new Split();
	    // A non-row split arranges its children top to bottom.
	    rootSplit.setRowLayout(false);	    
	   
	    topDivider = new Divider();
	    // Each node gets its parent set here as well as being listed in setChildren below.
	    topDivider.setParent(rootSplit);
	   
	    bottomDivider = new Divider();
	    bottomDivider.setParent(rootSplit);
	    leafOne  = new Leaf();
	    leafOne.setName("wc_mc_1");
	    leafOne.setParent(rootSplit);
	    
	    leafTwo = new Leaf();
	    leafTwo.setName("wc_mc_2");
	    leafTwo.setParent(rootSplit);
	     
	    leafThree  = new Leaf();
	    leafThree.setName("wc_mc_3");
	    leafThree.setParent(rootSplit);
	    
	    
	    // Leaves alternate with dividers, in top-to-bottom order.
	    rootSplit.setChildren( new Node [] {
	    	    leafOne, 
	    	   topDivider,
		    leafTwo,
		    bottomDivider, 
		    leafThree
		    	    });
	    	    	
	    multiSplitPane.setModel(rootSplit);
	    // Each constraint string matches a leaf name, so the component lands in that slot and
	    // displayNode can find it by the same name.
	    multiSplitPane.add("wc_mc_1", WindowConfigRegistry.getInstance().findByName("wc_mc_1"));
	    multiSplitPane.add("wc_mc_2", WindowConfigRegistry.getInstance().findByName("wc_mc_2"));
	    multiSplitPane.add("wc_mc_3", WindowConfigRegistry.getInstance().findByName("wc_mc_3"));
	    this.add(multiSplitPane, "cell 0 0 , grow ");	   
	}

	public void setLeafTwoVisible(boolean visible) {
		
		// Returns silently if the pane, its layout or the leaf is not ready.
		if (multiSplitPane == null
			|| multiSplitPane.getMultiSplitLayout() == null 
			|| leafTwo == null
			|| leafTwo.getName() == null
			|| leafTwo.getParent() == null) {
			return;
		}

		try {
			MultiSplitLayout layouter = multiSplitPane.getMultiSplitLayout();
			if (layouter != null) {
				// displayNode shows or hides the node in the layout model, the component's own
				// visibility is set to match, and revalidate then redoes the layout.
				layouter.displayNode(leafTwo.getName(),visible);
				layouter.getComponentForNode(leafTwo).setVisible(visible);
				multiSplitPane.revalidate();
			}
		}catch (Throwable ex) {
			logger.log(Level.WARNING,"",ex);
			recoverLayout();
		}
	}

	public void setLeafThreeVisible(boolean visible) {
		// With the file archive undocked in file archive mode, the third leaf is always shown.
		if (!MainWindow.getInstance().getContentPanel().isFileArchiveDocked() && SystemPreferences.getInstance().gui_getMainMode().equals(MainMode.MAINMODE_FILEARCHIVE)) {
			visible = true;
		}
		if (multiSplitPane == null
		    || multiSplitPane.getMultiSplitLayout() == null 
		    || leafThree == null			
		    ||   leafThree.getName() == null	
		    ||   leafThree.getParent() == null) {
		    return;
		}
		
		try
	    {		
		
	    	MultiSplitLayout layouter =   multiSplitPane.getMultiSplitLayout();
	    	if (layouter != null) {
	            layouter.displayNode(leafThree.getName(),visible);
	            layouter.getComponentForNode(leafThree).setVisible(visible);
	    	}
	    	multiSplitPane.revalidate();
		}catch (Throwable ex) {
			logger.log(Level.WARNING,"",ex);
			recoverLayout();
		}
	}
	/**
	 * First tries a plain re-layout. Only if that throws does it delete the additional preferences
	 * file, reload preferences, put back the original three-leaf model and restore the state read
	 * from the reloaded preferences.
	 */
	private void recoverLayout() {
    		MultiSplitLayout layouter =   multiSplitPane.getMultiSplitLayout();
		try{
	            layouter.layoutContainer(this);
		} catch (Exception ex) {
		    FileUtils.deleteQuietly(preferences.getAdditionalPrefsFile());
		    preferences.load();
		    multiSplitPane.setModel(rootSplit);
		    // restoreLayoutState calls both visibility setters again, and either of them can reach
		    // recoverLayout once more if it fails.
		    restoreLayoutState();
		    
		}
	    
	    
	}
	
	/**
	 * Stores the skin element's background image path in the given settings, showing the console
	 * when the element exists and hiding it when it does not. A missing background child throws
	 * before setVisible(true); the exception is logged and the visibility stays unchanged.
	 */
	protected void loadBackgroundImage(PanelLayoutSettings targetSkin) {
		if (skinManager == null) {
			logger.warning("No skin loaded!");
			return;
		}
		logger.info("Create MiddleConsole Skin...");
		try {
			Element item = skinManager.findElement(targetSkin.skinId);
			
			if (item != null) { // Element is found, show panel
				Element background = item.getChild("background");
				targetSkin.backgroundImage =  background.getAttributeValue("img");
				this.setVisible(true);
				
			} else {			    
				this.setVisible(false);
				return;
			}	    
		} catch (Exception e) {
			logger.log(Level.WARNING, "Skin is corrupt! Couldn't load middleconsole background image path.", e);		
		}	
	}
	
	protected PanelLayoutSettings selectSkin() {
		PanelLayoutSettings currentSkin;
			if (preferences.isWaitlistMode()) {
				currentSkin = waitlistSkin;
			} else {
				currentSkin = normalSkin;
			}
		return currentSkin;
	}
	
	/**
	 * Uses the backgroundImage that loadBackgroundImage stored earlier for whichever skin
	 * selectSkin picks.
	 */
	public void updateBackground() {
	    SwitchablePanelUI bgUi = new SwitchablePanelUI();
	    PanelLayoutSettings currentSkin = selectSkin();
	    String path = currentSkin.backgroundImage;
	    bgUi.setBgPath(skinManager.buildJarUrl(path));
	    setUI(bgUi);
	}
	
	
	public MiddleConsole asComponent() {
		return this;
	}
	
	
	public void onActivate() {
	}
	
	
	public void saveLayoutState() {
		preferences.mc_setMultiSplitPaneState( MultiSplitState.capture(multiSplitPane));
	}
	public void restoreLayoutState() {
		// The saved state is looked up by both waitlist mode and main mode.
		MultiSplitState.apply(multiSplitPane, preferences.mc_getMultiSplitPaneState( preferences.isWaitlistMode()   ,  preferences.gui_getMainMode()));
		
		// In waitlist mode both lower slots are hidden. Otherwise slot two shows, and slot three
		// shows only with three widgets enabled or under the undocked file-archive override in
		// setLeafThreeVisible.
		setLeafTwoVisible( !preferences.isWaitlistMode());
		setLeafThreeVisible( !preferences.isWaitlistMode() && preferences.isUse3WidgetsInMiddleConsole());
		

	}
	
	public void onDeactivate() {
		
	}
	
	public void onHide() {
		
	    
	}
		
	public void onDispose() {
		
	}
	
	
	/**
	 * Only the three-widget preference is handled, and only outside waitlist mode, where
	 * restoreLayoutState already keeps slot three hidden.
	 */
	public void preferenceChange(PreferenceChangeEvent pce) {
	  if(pce.getKey().equals("gui.use_3_widgets_in_mc") 
		  && !SystemPreferences.getInstance().isWaitlistMode()
			) {
	      setLeafThreeVisible(SystemPreferences.getInstance().isUse3WidgetsInMiddleConsole() 
	      );  
	  }
	}
	
}
