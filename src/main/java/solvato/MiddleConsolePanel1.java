/*
 * Middle console panel whose navigation row holds grouped clock, MIDI, artist and user buttons;
 * each button's listener calls showCard, which stores the card name in system preferences and
 * switches the CardLayout top panel. applySkin applies the skin's row offsets and rebuilds the
 * row's columns for the visible buttons. applyLayout and selectDefaultCard replay the stored card
 * by clicking its button, and fall back to the clock button when that button is missing or hidden.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;
import java.awt.CardLayout;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

/**
 * Middle console panel 1 with its card navigation (clock, MIDI, artist, user)
 */
public class MiddleConsolePanel1 extends MiddleConsolePanel2
{
	// Card names
	public final static String CLOCK_CARD = "card.clock";
	/**
	 * Each name is both the stored preference value and the CardLayout key, so showCard saves and
	 * shows the same string.
	 */
	public final static String MIDI_CARD = "card.midi";
	public final static String ARTIST_CARD = "card.artist";
	public final static String CUE_P_CARD = "card.cue_p";
	public final static String USER_CARD = "card.user";
				
	// Height of the navigation row
	private final static int PANEL_HEIGHT_OFFSET = 17;
	
	// Widgets
	private MidiPrefsPanel midiPanel;
	private ArtistCoverPanel artistPanel;
	private ClockWidget consolePanel;
	private AdvertisingPanel waveformWidget;
	private UserPicPanel cuePanel;
		
	// Navigation button panel
	private ShortcutButton clockButton;
	private ShortcutButton midiButton;
	private ShortcutButton artistButton;
	private ShortcutButton cueButton;
	private ShortcutButton userButton;
	/**
	 * Replaced on every applySkin call, which appends one column per visible button.
	 */
	private TableLayout navLayout;
	
	//user extra
	private WidgetChooserPanel extraPanel;
		
	// Listener
	private Vector listeners;

		
	/**
	 * The navigation buttons are created inside initLayout before its applyLayout call, so
	 * applyLayout can already check their visibility.
	 */
	public MiddleConsolePanel1(DualSoundPlayer dualPlayer)
	{
		super(dualPlayer);
		
		// Create layout settings
		normalSkin = new PanelLayoutSettings("dualsoundplayer/middleconsole/panel1");
		waitlistSkin = new PanelLayoutSettings("dualsoundplayer/middleconsole[@mode='waitlist']/panel1");
		
		// Create layout
		initLayout();
	}
	
	private void initLayout()
	{
		setOpaque(false);
		 
		// Rows: a zero-height offset, the 17-pixel navigation row, a zero-height content offset
		// and a remaining fill row (-1.0 is TableLayout's fill size); applySkin later sets rows 0
		// and 2 from the skin.
		double[][] ds = new double[][] {
				{-1.0},
			    {0, PANEL_HEIGHT_OFFSET, 0, -1.0}
			};

		sliderModel = new TableLayout(ds);
        setLayout(sliderModel);
		bottomPanel = buildNavigation();
			
		applyLayout();
	}
	
	@SuppressWarnings("serial")
	private JPanel buildNavigation()
	{
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		
		// Clock
		clockButton = new ShortcutButton();
		clockButton.addActionListener(new Panel1ClockListener(this));
			
		// MIDI
		midiButton = new ShortcutButton();
		midiButton.addActionListener(new Panel1MidiListener(this));
		
		// Artist
		artistButton = new ShortcutButton();
		artistButton.addActionListener(new Panel1ArtistListener(this));

		userButton = new ShortcutButton();
		userButton.addActionListener(new Panel1UserListener(this));
		
		// The group lets only one navigation button be selected at a time.
		ButtonGroup cueButtonGroup = new ButtonGroup();
		
		cueButtonGroup.add(clockButton);
		cueButtonGroup.add(midiButton);
		cueButtonGroup.add(artistButton);
		cueButtonGroup.add(userButton);
			    
		// Add navigation panel to the main panel
		add(panel, "0,1");		
		
		return panel;
	}
	
	/** Console panel card chooser */
	public void showCard(String card)
	{
		// Save last selected card
		SystemPreferences.getInstance().setMiddleConsolePanel1Card(card);
				
		// Show card
		CardLayout cardLayout = (CardLayout)topPanel.getLayout();
		// The card name is saved before switching, so a later restore shows this card; topPanel
		// must use a CardLayout, or the cast throws ClassCastException.
		cardLayout.show(topPanel, card);
	}
	
	//======================================
	// UI Manager + LayoutManager
		
	@Override
	protected void applySkin()
	{
		super.applySkin();
			
		PanelLayoutSettings skin = selectSkin();
			
        // apply skin layout to the sliderModel
        TableLayout tl = (TableLayout)getLayout();
       
        // Row 0 above the navigation and row 2 below it take the skin's offsets, which move the
        // navigation row and the content down.
        tl.setRow(0, skin.offsetNavY);
        tl.setRow(2, skin.offsetContentY);
        
        // Navigation
		double[][] ds = new double[][] {
			    {-1.0, -3.0},
			    {-1.0}
			};

		    // The row starts as a fill column plus one clock column; every visible button appends
		    // its own column, and a closing fill column is added last. With all buttons visible
		    // that gives six columns: fill, clock, MIDI, artist, user, fill.
		    navLayout = new TableLayout(ds);
		    bottomPanel.setLayout(navLayout);
		    
			bottomPanel.remove(clockButton);
			bottomPanel.add(clockButton, "1,0");
			int pos;
    		if (midiButton.isVisible())
    		{
    			// getNumColumn is the index just past the last column, so the insert appends; with
    			// only fill and clock present it is 2.
    			pos = navLayout.getNumColumn();
    			navLayout.insertColumn(pos, -3.0);
    			bottomPanel.remove(midiButton);
    			// The column is already inserted, so with this flag off the MIDI column stays
    			// empty.
    			if (FeatureFlags.isEnabled(4))
    			{
    				bottomPanel.add(midiButton, pos + ",0");
    			}
    		}
    		else
    		{
    			// A hidden button gets no column at all.
    			bottomPanel.remove(midiButton);
    		}
    		
    		if (artistButton.isVisible())
    		{
    			pos = navLayout.getNumColumn();
    			navLayout.insertColumn(pos, -3.0);
    			bottomPanel.remove(artistButton);
    			bottomPanel.add(artistButton, pos + ",0");
    		}
    		else
    		{
    			bottomPanel.remove(artistButton);
    		}
    		
    		if (userButton.isVisible())
    		{
    			pos = navLayout.getNumColumn();
    			navLayout.insertColumn(pos, -3.0);
    			bottomPanel.remove(userButton);
    			if (FeatureFlags.isEnabled(10))
    			{
    				bottomPanel.add(userButton, pos + ",0");
    			}
    		}
    		else
    		{
    			bottomPanel.remove(userButton);
    		}
    		
    		// The closing fill column balances column 0 and centres the buttons.
    		pos = navLayout.getNumColumn();
    		navLayout.insertColumn(pos, -1.0);
	    
	    // Buttons
	    bottomPanel.doLayout();
	    
		revalidate();
		repaint();
	}
	
	//======================================
	// Initialize gui stuff
	
	private void initCards()
	{
		// Main panel
		topPanel = new JPanel();
		topPanel.setOpaque(false);
		CardLayout cl = new CardLayout();
		topPanel.setLayout(cl);
		 
		// Clock
		initClockCard();
		// MIDI
		initMidiCard();
		initUserCard();
		// Artist cover
		cl.addLayoutComponent(artistPanel, ARTIST_CARD);	
		initCueCard();
	}
	
	// ================================================
	// Cards
	
	private void initClockCard()
	{
	}
			
	private void initMidiCard()
	{
	}
	
	private void initUserCard()
	{
		
	}
	
	private void initCueCard()
	{
		cuePanel = new UserPicPanel();
   }
	
	/**
	 * Only the 17-pixel navigation row is subtracted, whatever the skin offsets are; for example,
	 * a 200-pixel-high panel gives 183.
	 */
	public int getContentHeight() {
		return getHeight() - PANEL_HEIGHT_OFFSET;
	}
	
	/**
	 * Tells the panel to update itself based on user preferences.
	 * May be called when updating the skin
	 */
	@Override
	protected void applyLayout()
	{ 
		// Card
		String card = SystemPreferences.getInstance().getMiddleConsolePanel1Card();
		
		// Invalid MIDI selection
		if (card.equals(MIDI_CARD) && (midiButton == null || !midiButton.isVisible()))
		{
			// A stored MIDI, artist or user card whose button is missing or hidden goes through
			// selectDefaultCard, which then falls back to the clock button; for example, a stored
			// MIDI card with a hidden MIDI button ends with the clock card shown and saved.
			selectDefaultCard();
		}
		
		// Invalid Artist selection
		else if (card.equals(ARTIST_CARD) && (artistButton == null || !artistButton.isVisible()))
		{
			selectDefaultCard();
		}
		
		//Invalid User Pic Selection
		else if (card.equals(USER_CARD) && (userButton == null || !userButton.isVisible()))
		{
			selectDefaultCard();
		}
	}
	
		
	/**
	 * Selects the last or default card
	 */
	public void selectDefaultCard()
	{
		// Clicking a button runs its listener, which calls showCard, so the card is both shown and
		// saved again. The clock button only has to exist, while the others must also be visible.
		String card = SystemPreferences.getInstance().getMiddleConsolePanel1Card();
		
		if (card.equals(CLOCK_CARD))
		{
			if (clockButton != null)
			{
				clockButton.doClick();
				return;
			}
		}	
		
		else if (card.equals(ARTIST_CARD))
		{
			if (artistButton != null && artistButton.isVisible())
			{
				artistButton.doClick();
				return;
			}
		}	
		else if (card.equals(MIDI_CARD))
		{
			if (midiButton != null && midiButton.isVisible())
			{
				midiButton.doClick();
				return;
			}
		}
		else if (card.equals(USER_CARD))
		{
			if (userButton != null && userButton.isVisible())
			{
				userButton.doClick();
				return;
			}
		}
		// Fallback
		if (clockButton != null)
		{
			// Reached when the stored card is unknown or its button is missing or hidden.
			clockButton.doClick();
		}
	}
	
	//======================================
	// Getters / Setters
	
	public ArtistCoverPanel getArtistPanel()
	{
		return artistPanel;
	}
	
	public ShortcutButton getArtistButton()
	{
		return artistButton;
	}
	
	public ShortcutButton getClockButton()
	{
		return clockButton;
	}
	
	public ShortcutButton getCueButton()
	{
		return cueButton;
	}
	
	public ShortcutButton getMidiButton()
	{
		return midiButton;
	}
			
	public WidgetPanel getConsoleView()
	{
		return consolePanel;
	}
	
	public AdvertisingPanel getWaveformWidget()
	{
		return waveformWidget;
	}
	
	private void initWaveform()
	{
		waveformWidget = new AdvertisingPanel(consoleContext, getWidth());
	}
		
	public MidiPrefsPanel getCuePanel()
	{
		return midiPanel;
	}
	
	public UserPicPanel getMidiPanel()
	{
		return cuePanel;
	}
	
	//===========================================
	// Live Reloading
	
	public void refreshCard()
	{
		selectDefaultCard();
		
		if (cuePanel != null)
		{
			cuePanel.refresh();
		}
	}	
	
	public void onShow()
	{
	}
	
	
	
	/**
	 * Both skins are reset before reading, so a value missing from the new skin does not keep the
	 * old skin's number.
	 */
	public void bindSkinElements() {
		normalSkin.reset();
		waitlistSkin.reset();

		loadSkinSettings(normalSkin);
		loadSkinSettings(waitlistSkin);
		
		clockButton.loadSkinByName("dualsoundplayer/middleconsole/panel1/navi/togglebutton[@id='panel1_clock']");
    	midiButton.loadSkinByName("dualsoundplayer/middleconsole/panel1/navi/togglebutton[@id='panel1_midi']");
    	artistButton.loadSkinByName("dualsoundplayer/middleconsole/panel1/navi/togglebutton[@id='panel1_artist']");
    	userButton.loadSkinByName("dualsoundplayer/middleconsole/panel1/navi/togglebutton[@id='panel1_user']");
    	
	}
	
	@Override
	public void updateUI()
	{
		super.updateUI();
		// Without a skin manager only the superclass update runs; otherwise the skin values are
		// reloaded and applied.
		if (skinManager != null)
		{
			bindSkinElements();
			applySkin();
		}
	}
	
	public void refreshSkin() {
		applySkin();
	}
	
	public void refreshLayout() {
		applySkin();
	}
}
