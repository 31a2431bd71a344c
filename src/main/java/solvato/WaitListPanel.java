/*
 * A widget that shows the wait list table above a footer bar holding add, remove and menu buttons,
 * a title toggle, a summary bar and a DJ-order toggle. The constructor only registers for
 * preference changes and sets a two-row layout. refresh must run next: it fetches the playlist
 * panel, builds the footer, hooks table selection and registers with the player state broadcaster.
 * Selection changes enable or disable the remove button. Player events and one preference key
 * refresh the summary bar, but only in wait-list mode.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.miginfocom.swing.MigLayout;

import org.jdom.Element;

public class WaitListPanel extends WidgetPanel implements PreferenceChangeListener, ListSelectionListener, PlayerStateListener
{
	public static final String WAITLIST_TITLE = "WaitList";
	public static final String WAITLIST_ID = "waitlist";
	
	private PlayOrderToggle     djOrderToggle;
	private SystemPreferences   preferences = SystemPreferences.getInstance();
	PlaylistPanel2 playlistPanel;
	private PlaylistSummaryPanel actionBar;
	private RemoveButton 		 removeButton;
	private MigLayout                       layout;
	private SkinManager                     config = SkinManager.getInstance();
	
	public WaitListPanel()
	{
		super();
		
		SystemPreferences.getInstance().addPreferencesChangeListener(this);		

		// The layout has one column that fills the width; row 0 grows for the table's scroll pane
		// and row 1 fits the footer, with no gap between them.
		setLayout(new MigLayout("insets 0 0 0 0, flowy", "[fill,grow]", "[fill,grow]0![]"));
		
	}
	private void initComponents()
	{
		// panel and titleBar are fields inherited from WidgetPanel; refresh adds panel to row 1
		// after this returns.
		panel = createBackgroundPanel();	
		panel.setBackground(ThemeManager.colorToggleBg);
				
		djOrderToggle = new PlayOrderToggle(false);

		actionBar = new PlaylistSummaryPanel();
									
		PopupOrigin addButton = new AddButton();
		addButton.addActionListener(new WaitListAddListener(this, addButton));
				
			
		removeButton = new RemoveButton();
		removeButton.addActionListener(new WaitListClearListener(this));
		// The button stays disabled until valueChanged sees a selected row.
		removeButton.setEnabled(false);

		PopupOrigin menuButton = new MenuButton();		
		menuButton.addActionListener(new WaitListMenuListener(this, menuButton));

		titleBar = new ExpandToggleButton(this);
      
		// The four buttons and the title sit edge to edge with one-pixel overlaps; the summary bar
		// and the DJ toggle follow after growing gaps. updateUI later replaces these layout
		// constraints with the skin's.
		layout = new MigLayout(
			"insets 0 0 0 0,  flowx, height 24!, hidemode 2",
			"0![]-1![]-1![]-1![]-1:push[]2:push[]",
			"[]"
		);
		panel.setLayout(layout);
		panel.add(addButton, "");
      panel.add(removeButton, "");
      panel.add(menuButton, "");
      panel.add(titleBar);
      panel.add(actionBar, "");
      panel.add(djOrderToggle, "");
      
		// Runs updateUI now that layout exists, so the skin's footer parameters are applied.
		updateUI();
	}
	
	public void playerStateChanged(PlayerEvent playerEvent)
	{
		// Any event of type 32 refreshes the summary, whatever its source.
		if (playerEvent.getType() == 32)
		{
			refreshWaitList();
		}
		else if (playerEvent.getType() == 17)
		{
			//the event carries a table; refresh the summary bar only when it is ours
			PlayListTable modifiedTable = (PlayListTable) playerEvent.getSource();
			// Events whose table is not this panel's table, or that carry no table, are ignored.
			if (playlistPanel.getTable() != null && modifiedTable != null && modifiedTable.equals(playlistPanel.getTable()))
			{
				refreshWaitList();
			}
		}
	}

	/**
	 * Returns the key unique identifier of the widget.
	 * @return Key string.
	 */
	@Override
	public String getKey()
	{
		return WAITLIST_ID;
	}
	
	@Override
	public void setBackgroundImage(BufferedImage bgImage)
	{
		
	}

	@Override
	public String getLabel()
	{
		return null;
	}

	@Override
	public String getName()
	{
		return WAITLIST_TITLE;
	}

	@Override
	public boolean isAvailable()
	{
		return false;
	}

	@Override
	public void setPosition(Point point)
	{
		
	}
	
	public PlaylistPanel2 getPlaylistPanel()
	{
		return playlistPanel;
	}
	
	@Override
	public void refresh()
	{
		// Gets the shared playlist panel from PlaylistPanel2.getInstance with both players, the
		// DualSoundPlayer itself and its play history, then places its scroll pane in row 0.
		playlistPanel = PlaylistPanel2.getInstance(DualSoundPlayer.getInstance().getPlayer1(), DualSoundPlayer.getInstance().getPlayer2(), DualSoundPlayer.getInstance(), DualSoundPlayer.getInstance().getPlayHistory());
		add(playlistPanel.getScrollPane(), "cell 0 0, grow");
      
		// The footer is built after playlistPanel exists and is placed in row 1.
		initComponents();
		add(panel, "cell 0 1");
		
		//add to the table selections listener
		playlistPanel.getTable().getSelectionModel().addListSelectionListener(this);		

		// listen for player state changes
		try
		{
			// Registers with priority 0. A PriorityException is only printed, and refresh then
			// completes without receiving player events.
			PlayerStateBroadcaster.getInstance().addListener(this, 0);
		}
		catch (PriorityException e)
		{
			e.printStackTrace();
		}		
	}
	
	public void refreshWaitList()
	{
		// Outside wait-list mode the summary bar is left as it is.
		if (SystemPreferences.getInstance().isWaitlistMode())
		{
			actionBar.updateSummary(playlistPanel.getTable().getSelectedRows2(), playlistPanel.getTable());
		}
	}

	/**
	 * Sets the playlist ordering to use DJ mode.
	 * @param state true in DJ mode, false otherwise.
	 */
	public void setDjOrderMode(boolean state)
	{
		//state true means DJ mode
      preferences.setPlayOrder_DJ_Mode(state);
      
		// The toggle is set from the stored value read back after saving, and it is driven the
		// opposite way. For example, setDjOrderMode(false) stores false, then selects the toggle
		// if it is not already selected. setDjOrderMode(true) deselects it.
		if (!preferences.isPlayOrder_DJ_Mode())
		{
      	if (!djOrderToggle.isSelected())
         {
         	djOrderToggle.setSelectedSilently(true, true);
         }	 				
		}
      else
      {
      	djOrderToggle.setSelectedSilently(false, true);
      }
	}

	@Override
	public void save()
	{
		playlistPanel.applyHiddenColumns();
		// The hidden columns are applied, and in wait-list mode the decks loaded, before the toggle
		// reads its state.
		djOrderToggle.readState();
	}

	@Override
	public void load()
	{
		
	}

	public void valueChanged(ListSelectionEvent e)
	{
		// getSelectedRow returns -1 when no row is selected, so any selection enables the remove
		// button.
		if (playlistPanel.getTable().getSelectedRow() == -1)
			removeButton.setEnabled(false);
		else
			removeButton.setEnabled(true);
	}

	public ThemedToggleButton getDjOrderToggle()
	{
		return djOrderToggle;
	}

	@Override
	public void updateUI()
	{
		super.updateUI();
		// playlistPanel is null until refresh runs, so the table update is skipped before then.
		if (playlistPanel != null)
		{
			playlistPanel.getTable().updateUI();
		}
		
		// config is null if updateUI runs before this class's field initializers, for example from
		// a superclass constructor; returning then also keeps layout from being used.
		if (config == null) return;
		// Takes the layoutparams attribute from the skin element
		// dualsoundplayer/waitlist/footerpanel/settings and uses it to replace the constraints set
		// in initComponents.
		Element xml = config.findElement("dualsoundplayer/waitlist/footerpanel");
		Element settings = xml.getChild("settings");				
		layout.setLayoutConstraints(settings.getAttributeValue("layoutparams"));	
	}
	
   public void preferenceChange(PreferenceChangeEvent pce)
   {
		
		// Only this exact key, including the literal text {pid}, refreshes the summary; every
		// other preference change is ignored.
		if(pce.getKey().equals("playlist_{pid}.table.playtime_instead_playduration"))
		{
      		refreshWaitList();
   		}		
  }

	// The wait list's panel and table under the names the players, controllers and menus use.

	/** This panel. */
	public WaitListPanel getMasterPanel()
	{
		return this;
	}

	/**
	 * Shows the panel again after its table changed: the summary, then the layout.
	 */
	public void updateView()
	{
		refreshWaitList();
		revalidate();
		repaint();
	}

	public WaitListTable getTable()
	{
		// Returns null before refresh has created the playlist panel.
		return playlistPanel == null ? null : playlistPanel.getTable();
	}

}
