/*
 * A widget that shows the wish list table above a footer holding add, remove and menu buttons, a
 * title toggle and a summary bar. The constructor loads the translated title and sets a two-row
 * layout. refresh then creates the table panel, builds the footer, adds both, hooks table
 * selection and player events, and fills the summary once. Selection changes enable the remove
 * button. Type-17 player events refresh the summary, but only for this table and only while it is
 * showing.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.miginfocom.swing.MigLayout;

public class WishListPanel extends WidgetPanel implements ListSelectionListener, PlayerStateListener
{
	public static final String WISHLIST_ID = "wishlist";

	public String title = "WishList";

	private ThemedToggleButton  orderControl;
	private SystemPreferences   preferences = SystemPreferences.getInstance();
	PlaylistPanel3 playlistPanel;
	private PlaylistSummaryPanel actionBar;
	private RemoveButton 		 removeButton;

	public WishListPanel()
	{
		super();

		// The translated text replaces the default "WishList", and getName returns it.
		title = Translator.getInstance().getText("widgetchooser/dialogs/message[@id='wishlist']");

		// One filling column; row 0 grows for the table and row 1 holds the footer, and hidemode 2
		// sizes invisible components to zero.
		setLayout(new MigLayout("flowy, insets 0 0 0 0, hidemode 2", "[fill,grow]", "[fill,grow]0![]"));
	}
	private void initComponents()
	{

		panel = createBackgroundPanel();
		panel.setBackground(ThemeManager.colorToggleBg);

		actionBar = new PlaylistSummaryPanel();

		PopupOrigin addButton = new AddButton();
		addButton.addActionListener(new WishListAddListener(this, addButton));

		removeButton = new RemoveButton();
		removeButton.addActionListener(new WishListClearListener(this));
		// The button stays disabled until valueChanged sees a selected row.
		removeButton.setEnabled(false);

		PopupOrigin menuButton = new MenuButton();
		menuButton.addActionListener(new WishListMenuListener(this, menuButton));

		titleBar = new ExpandToggleButton(this);

		// The four buttons and the title sit edge to edge with one-pixel overlaps, then come a
		// growing gap, the summary bar and a trailing growing gap; unlike the wait list, the
		// constraints are not taken from the skin.
		panel.setLayout(new MigLayout("insets 0 0 0 0, flowx", "0![]-1![]-1![]-1![]-1:push[]2:push", "[]"));
		panel.add(addButton, "");
		panel.add(removeButton, "");
		panel.add(menuButton, "");
		panel.add(titleBar, "");
		panel.add(actionBar, "");

	}

	public PlaylistPanel3 getPlaylistPanel()
	{
		return playlistPanel;
	}

	@Override
	public String getKey()
	{
		return WISHLIST_ID;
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
		return title;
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
	
	@Override
	public void refresh()
	{
		// Must be set before initComponents, whose listeners read playlistPanel.
		playlistPanel = new PlaylistPanel3();
		initComponents();

		if (playlistPanel != null)
		{
			add(playlistPanel.getTableScrollPane(), "cell 0 0,grow");
			playlistPanel.getTable().getSelectionModel().addListSelectionListener(this); //add to the table selections listener
		}
		if (panel != null)
		{
			add(panel, "cell 0 1");
		}

		// listen for player state changes
		try
		{
			// Registers with priority 0. A PriorityException is only printed, and the panel then
			// gets no player events.
			PlayerStateBroadcaster.getInstance().addListener(this, 0);
		}
		catch (PriorityException e)
		{
			e.printStackTrace();
		}

		// Fills the summary once, so it is already shown before any selection or player event
		// arrives.
		refreshWishList();
	}

	public void playerStateChanged(PlayerEvent playerEvent)
	{
		if (playerEvent.getType() == 17)
		{
			/**
			 * the event carries a table; while the table is shown,
			 * refresh the summary bar only when it is ours
			 */
			if (playlistPanel.getTable().isShowing())
			{
				PlayListTable modifiedTable = (PlayListTable) playerEvent.getSource();
				if (playlistPanel.getTable() != null && modifiedTable != null)
				{
					if (modifiedTable.equals(playlistPanel.getTable()))
					{
						refreshWishList();
					}
				}
			}
		}
	}

	@Override
	public void load()
	{
		
	}
	
	@Override
	public void save()
	{
		
	}

	public void refreshWishList()
	{
		// Unlike the wait list, there is no mode check: the summary is always rebuilt from the
		// table's selected rows and the table itself.
		actionBar.updateSummary(playlistPanel.getTable().getSelectedRows2(), playlistPanel.getTable());
	}

	public void valueChanged(ListSelectionEvent e)
	{
		// getSelectedRow returns -1 when nothing is selected, which disables the remove button;
		// any selected row enables it.
		if (playlistPanel.getTable().getSelectedRow() == -1)
			removeButton.setEnabled(false);
		else
			removeButton.setEnabled(true);
	}

	// The wish list's panel and table under the names the controllers and menus use.

	public WishListTable getTable()
	{
		// Returns null before refresh assigns playlistPanel.
		return playlistPanel == null ? null : playlistPanel.getTable();
	}
}
