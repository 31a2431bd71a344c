/*
 * Middle console panel with a two-button navigation row, two playlists and waitlist, grouped so
 * that one is selected; their listeners call setCard, which stores the card name in system
 * preferences. loadSkinSettings reads position, size and optional row offsets for the normal and
 * waitlist skins from the skin XML. applySkin places and sizes the panel from the settings
 * selectSkin returns and lays the buttons out centred. restoreSelection replays the stored card by
 * clicking its button.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.util.logging.Level;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import org.jdom.Element;

public class MiddleConsolePanel3 extends MiddleConsolePanel2
{	
	// Card names
	public final static String CARD_2PLAYLISTS = "card.2playlists";
	public final static String CARD_WAITLIST = "card.waitlist";
	
	// Height of the navigation row
	private final static int PANEL_HEIGHT_OFFSET = 17;
	
	// Navigation button panel
	public ShortcutButton twoPlaylistsButton;
	public ShortcutButton waitlistButton;
	private TableLayout panelLayout;
	
	public MiddleConsolePanel3(DualSoundPlayer dualPlayer)
	{
		super(dualPlayer);
		
		// Create layout settings
		normalSkin = new PanelLayoutSettings("dualsoundplayer/middleconsole/panel3");
		waitlistSkin = new PanelLayoutSettings("dualsoundplayer/middleconsole[@mode='waitlist']/panel3");
		
		// Create layout
		initPanel();
	}
	
	private void initPanel()
	{
		setOpaque(false);
				   
		// Rows: a 15-pixel top row and the 17-pixel navigation row; row 0 is later set to the
		// normal skin's navigation offset.
		double[][] ds = new double[][] {
				{-1.0},
			    {15, PANEL_HEIGHT_OFFSET}
			    };

		sliderModel = new TableLayout(ds);
		setLayout(sliderModel);
		
		// Add bottomPanel
		bottomPanel = buildButtons();
		add(bottomPanel, "0,1");
		
		//To load the Skin
		loadSkinSettings(normalSkin);
	    loadSkinSettings(waitlistSkin);
	    // The buttons are skinned after both settings are read and before applySkin adds them to
	    // the row.
	    twoPlaylistsButton.loadSkinByName("dualsoundplayer/middleconsole/panel3/navi/togglebutton[@id='panel3_2playlists']");
		waitlistButton.loadSkinByName("dualsoundplayer/middleconsole/panel3/navi/togglebutton[@id='panel3_waitlist']");

		applySkin();
		applyLayout();
		if (sliderModel != null)
			sliderModel.setRow(0, normalSkin.offsetNavY);
		           
    }
	
	public void restoreSelection()
	{
		String card = SystemPreferences.getInstance().getMiddleConsolePanel3Card();
		
		// When two playlists are forced, the stored card is ignored and the two playlists button
		// is clicked.
		if (FeatureFlags.isTwoPlaylistsForced())
		{
			if (twoPlaylistsButton != null)
			{
				twoPlaylistsButton.doClick();
			}
		}
		else
		{	
			if (card.equals(CARD_2PLAYLISTS))
			{
				twoPlaylistsButton.doClick();
				return;
			}	
			
			else if (card.equals(CARD_WAITLIST))
			{
				// A stored waitlist card is replayed only while its button is visible; otherwise
				// no button is clicked and the selection stays as it is.
				if (waitlistButton != null && waitlistButton.isVisible())
				{
				waitlistButton.doClick();
				return;
				}
			}
		}
	}
	
	/** Reapplies the skin layout */
	public void refreshPanel()
	{
		applySkin();
	}
	
	public void reflow()
	{
		applySkin();
	}
	
	public void selectDefault()
	{
		restoreSelection();
	}
	
	//=================================
	// Panel events
	
	public void onShow() {
	}
	
	public void clickWaitlist() {
		waitlistButton.doClick();
	}
	
	public void clickTwoPlaylists() {
		twoPlaylistsButton.doClick();
	}
	
	
	//=================================
	// UI Manager
	
	/** Loads panel settings from the skin */
	@Override
	public void loadSkinSettings(PanelLayoutSettings s)
	{
		// No skins set yet
		if (skinManager == null)
		{
			// Without a skin manager the settings keep their current values.
			logger.warning("No skin loaded!");
			return;
		}
				
		// Load item positions and settings
		logger.info("Skinning MiddleConsole Panel...");
		// Position and size attributes are required: if one is missing or not an integer, the
		// exception reaches the outer catch, the skin is logged as corrupt, and the fields set
		// before it are kept.
		try
		{
			// Read panel settings
			Element setting  = skinManager.findElement(s.skinId).getChild("settings");
			// Location
			s.position = new Point(
				setting.getAttribute("x").getIntValue(),
				setting.getAttribute("y").getIntValue());
			// Size
			s.size = new Dimension(
				setting.getAttribute("width").getIntValue(),
				setting.getAttribute("height").getIntValue());
				
			// Offsets are optional; each has its own catch, so a missing one keeps its previous
			// value, which is 0 after reset.
			try{
				// Navigation panel offset
				s.offsetNavY = setting.getAttribute("navigation_panel_offset_y").getIntValue();
			} catch(Exception e){};
			
			try{
				// Content panel offset
				s.offsetContentY = setting.getAttribute("content_panel_offset_y").getIntValue();
			} catch(Exception e){};
		}
		catch (Exception e)
		{
			logger.log(Level.WARNING, "Skin is corrupt! Couldn't load panel settings.", e);
		}
	}
	
	@Override
	public void applySkin()
	{
		PanelLayoutSettings s = selectSkin();
		// Panel location and size
		setSize(s.size);
        setLocation(s.position);
		
        // Buttons
        double[][] ds = new double[][] {
			    {-1.0, -2.0, -2.0, -1.0},
			    {-1.0}
			};
        
        // Columns: fill, two button columns of -2.0 (TableLayout's preferred size), then fill, so
        // the pair sits centred.
        panelLayout = new TableLayout(ds);
		bottomPanel.setLayout(panelLayout);
			
		// Adding again on each call puts the buttons into the cells of the new layout.
		bottomPanel.add(twoPlaylistsButton,"1,0");
		bottomPanel.add(waitlistButton,"2,0");
		
		revalidate();
		repaint();
		
		bottomPanel.doLayout();
	}
	
	//=================================
	// Initialize gui stuff
		
	@Override
	protected void applyLayout()
	{
		
	}
	
	/** Creates the component for the top panel buttons */
	@SuppressWarnings("serial")
	private JPanel buildButtons()
	{
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		
		// 2playlists
		twoPlaylistsButton = new ShortcutButton();
		twoPlaylistsButton.addActionListener(new Panel3TwoPlaylistsListener(this));
		
		// Waitlist
		waitlistButton = new ShortcutButton();
		waitlistButton.addActionListener(new Panel3WaitlistListener(this));
		
		// Add buttons to panel
		ButtonGroup cueButtonGroup = new ButtonGroup();
	    
		// Only one of the two can be selected; the buttons are placed into the panel later, by
		// applySkin.
		cueButtonGroup.add(twoPlaylistsButton);
		cueButtonGroup.add(waitlistButton);
		
		return panel;
	}
	
	/** Saves the selected card */
	public void setCard(String card) {
		// Save last selected card
		SystemPreferences.getInstance().setMiddleConsolePanel3Card(card);
		
		if (card.equals(CARD_2PLAYLISTS))
		{
		}
		else if (card.equals(CARD_WAITLIST))
		{
		}
	}	
	
	
	//================================================
	// UI Manager

    @Override
    public  void updateUI() {
    	if (skinManager != null)
		{
			// Both skins are reset before reloading, so values absent from the new skin fall back
			// to 0 instead of keeping the old skin's numbers.
			normalSkin.reset();
			waitlistSkin.reset();
	
			loadSkinSettings(normalSkin);
			loadSkinSettings(waitlistSkin);
			
			applySkin();
			applyLayout();
			if (sliderModel != null)
				sliderModel.setRow(0, normalSkin.offsetNavY);
		}
    }
    
    //=================================
	// Property
    
    public void setWaitlistVisible(boolean visible) {
    	// restoreSelection skips a hidden waitlist button, so hiding it keeps a stored waitlist
    	// card from being replayed.
    	waitlistButton.setVisible(visible);
    }
    
    public void setTwoPlaylistsVisible(boolean visible) {
    	twoPlaylistsButton.setVisible(visible);
    }
}
