package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.logging.Logger;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * A context menu for the player cue and loop button, allowing the load/save/delete of Cue points and loop ranges.
 */
public class CueLoopMenu extends ContextPopupMenu implements ActionListener, PopupMenuListener, PlayerStateListener
{
	/**
	 * Action command prefix to load the specified CUE point.
	 */
	public final static String loadCuePointCommand = "load_cue_point";

	/**
	 * Action command prefix to save the specified CUE point.
	 */
	public final static String saveCuePointCommand = "save_cue_point";

	/**
	 * Action command prefix to delete the specified CUE point.
	 */
	public final static String deleteCuePointCommand = "delete_cue_point";

	/**
	 * Action command prefix to load the specified loop range.
	 */
	public final static String loadLoopRangeCommand = "load_loop_range";

	/**
	 * Action command prefix to save the current loop as the specified loop range.
	 */
	public final static String saveLoopRangeCommand = "save_loop_range";

	/**
	 * Action command prefix to delete the specified loop range.
	 */
	public final static String deleteLoopRangeCommand = "delete_loop_range";

	/**
	 * Command to toggle the loop repeat mode.
	 */
	public final static String repeatCommand = "repeat";

	private SoundPlayer player;

	@SuppressWarnings("unused")
	private Logger logger = Logger.getLogger(getClass().getName());

	private JMenu loadCueMenu;
	private JMenu saveCueMenu;
	private JMenu deleteCueMenu;
  private JMenu loadLoopMenu;
  private JMenu saveLoopMenu;
  private JMenu deleteLoopMenu;
  
  private Translator settings = Translator.getInstance();

	private JCheckBoxMenuItem repeatItem;

	/**
	 * Default CUE/Loop menu with all options.
	 * 
	 * @param player  the player for which the menu is created.
	 * @param forButton  0 for the CUE entries only, 3 for the loop entries only, -1 for all entries
	 */
	public CueLoopMenu(SoundPlayer player, int forButton)
	{
		this(player, forButton, null);
	}

	/**
	 * CUE/Loop menu for editing a single CUE point
	 * 
	 * @param player the player for which the menu is created.
	 * @param cue the CUE point to be edited
	 */
	public CueLoopMenu(SoundPlayer player, CuePoint cue)
	{
		this(player, -1, cue);
	}

	/**
	 * Items are built before the popup and player-state listeners are registered.
	 */
	private CueLoopMenu(SoundPlayer player, int forButton, CuePoint cue)
	{
		this.player = player;
		buildMenus(forButton, cue);
		addPopupMenuListener(this);

		try
		{
			// Registered at priority 0; a PriorityException is printed and the menu then gets no
			// player-state updates.
			PlayerStateBroadcaster.getInstance().addListener(this, 0);
		}
		
		catch (PriorityException e)
		{
			e.printStackTrace();
		}
	}

	private void buildMenus(int forButton, CuePoint cue)
	{
	  loadCueMenu = new JMenu(settings.getString("soundplayer/b_cue/popupmenu/jmenu[@id='" + loadCuePointCommand + "']/label"));
	  saveCueMenu = new JMenu(settings.getString("soundplayer/b_cue/popupmenu/jmenu[@id='" + saveCuePointCommand + "']/label"));
	  deleteCueMenu = new JMenu(settings.getString("soundplayer/b_cue/popupmenu/jmenu[@id='" + deleteCuePointCommand + "']/label"));
		
    loadLoopMenu = new JMenu(settings.getString("soundplayer/b_loop/popupmenu/jmenu[@id='" + loadLoopRangeCommand + "']/label"));
    saveLoopMenu = new JMenu(settings.getString("soundplayer/b_loop/popupmenu/jmenu[@id='" + saveLoopRangeCommand + "']/label"));
    deleteLoopMenu = new JMenu(settings.getString("soundplayer/b_loop/popupmenu/jmenu[@id='" + deleteLoopRangeCommand + "']/label"));
    
    repeatItem = new JCheckBoxMenuItem(settings.getString("soundplayer/b_loop/popupmenu/jmenuitem[@id='" + repeatCommand + "']/label"));

    // Create the item for deleting a single CUE (type 0) or loop (type 3)
    JMenuItem m = null;

  	// A null cue, or any type other than 0 or 3, adds no single delete item and no leading
  	// separator.
  	if (cue != null && cue.getType() == 0)
  	{
      m = new JMenuItem(deleteCueMenu.getText());
      // The cue index follows a dot in the command and is parsed back in actionPerformed.
      m.setActionCommand(deleteCuePointCommand + "." + cue.getIndex());
    }
    
		else if (cue != null && cue.getType() == 3)
		{
      m = new JMenuItem(deleteLoopMenu.getText());
      m.setActionCommand(deleteLoopRangeCommand + "." + cue.getIndex());
    }

    if (m != null)
    {
      m.addActionListener(this);
      m.setMnemonic(KeyEvent.VK_D);
      add(m);
      addSeparator();
    }

    // 3 adds only CUE items, 0 only loop items, a negative value both with a separator between.
    // Any other value adds both without a separator.
    if (forButton != 3)
      addCueItems();
    
    if (forButton < 0)
      addSeparator();
    
    if (forButton != 0)
      addLoopItems();
	}

	private void addCueItems()
	{
		// Six slots per submenu with command suffixes .0 to .5 and mnemonics 1 to 6. Items start
		// without text; refreshCueMenu fills it in.
		for (int n = 0; n < 6; n++)
    {
		  JMenuItem l = new JMenuItem();
		  l.setActionCommand(CueLoopMenu.loadCuePointCommand + "." + n);
		  l.addActionListener(this);
		  l.setMnemonic(KeyEvent.VK_1 + n);
		  loadCueMenu.add(l);

		  JMenuItem s = new JMenuItem();
		  s.setActionCommand(CueLoopMenu.saveCuePointCommand + "." + n);
		  s.addActionListener(this);
		  s.setMnemonic(KeyEvent.VK_1 + n);
		  saveCueMenu.add(s);

		  JMenuItem d = new JMenuItem();
		  d.setActionCommand(CueLoopMenu.deleteCuePointCommand + "." + n);
		  d.addActionListener(this);
		  d.setMnemonic(KeyEvent.VK_1 + n);
		  deleteCueMenu.add(d);
    }

		loadCueMenu.addActionListener(this);
		loadCueMenu.setMnemonic(KeyEvent.VK_C);
		add(loadCueMenu);
  
		saveCueMenu.addActionListener(this);
		saveCueMenu.setMnemonic(KeyEvent.VK_S);
		add(saveCueMenu);

		deleteCueMenu.addActionListener(this);
		add(deleteCueMenu);
	}
	
	
	private void addLoopItems()
	{
		for (int n = 0; n < 6; n++)
    {
      JMenuItem l = new JMenuItem();
      l.setActionCommand(CueLoopMenu.loadLoopRangeCommand + "." + n);
      l.addActionListener(this);
      l.setMnemonic(KeyEvent.VK_1 + n);
      loadLoopMenu.add(l);

      JMenuItem s = new JMenuItem();
      s.setActionCommand(CueLoopMenu.saveLoopRangeCommand + "." + n);
      s.addActionListener(this);
      s.setMnemonic(KeyEvent.VK_1 + n);
      saveLoopMenu.add(s);

      JMenuItem d = new JMenuItem();
      d.setActionCommand(CueLoopMenu.deleteLoopRangeCommand + "." + n);
      d.addActionListener(this);
      d.setMnemonic(KeyEvent.VK_1 + n);
      deleteLoopMenu.add(d);
    }

		loadLoopMenu.addActionListener(this);
		loadLoopMenu.setMnemonic(KeyEvent.VK_L);
		add(loadLoopMenu);

		saveLoopMenu.addActionListener(this);
		add(saveLoopMenu);

		deleteLoopMenu.addActionListener(this);
		add(deleteLoopMenu);

    // The repeat toggle is only added from app version 3.0.3 on.
    if (LicenceStore.compareVersions(SystemPreferences.getInstance().getAppVersion(), "3.0.3") >= 0)
    {
      addSeparator();
  
      repeatItem.setActionCommand(repeatCommand);
      repeatItem.addActionListener(this);
      repeatItem.setMnemonic(KeyEvent.VK_R);
      add(repeatItem);
    }
	}

	/**
	 * Sets labels and enabled state of every CUE slot from the positions archived for the current
	 * track.
	 */
	private void refreshCueMenu()
	{
	  if (loadCueMenu == null)
		  return;
		  		  
		FileArchiveManager arch = FileArchiveManager.getInstance();
		HashMap v = arch.getTags(player.getTrack());
		boolean allZero = true;
		int ix;

		// The load menu's item count is the slot count, and the save and delete menus are indexed
		// in step. With no CUE items added the count is zero, and only the submenu states change.
		for (ix = 0; ix < loadCueMenu.getItemCount(); ix++)
		{
      String seltxt = "CUE " + (ix + 1);
      Long time;
      boolean set = false;
  
      if (v != null)
      {
        // A slot is set only for a stored non-negative time. A missing or negative entry leaves it
        // disabled, labelled just "CUE n".
        if ((time = (Long)v.get(ix)) != null && time.longValue() >= 0)
        {
          set = true;
          allZero &= !set;
          seltxt += ": " + formatTime(time.longValue());
        }
      }
            
			loadCueMenu.getItem(ix).setEnabled(set);
			loadCueMenu.getItem(ix).setText(seltxt);
			deleteCueMenu.getItem(ix).setEnabled(set);
			deleteCueMenu.getItem(ix).setText(seltxt);
			saveCueMenu.getItem(ix).setText(seltxt);
    }

		// Load and delete need at least one set slot; save needs a current cue position of zero or
		// more.
		loadCueMenu.setEnabled(!allZero);
		deleteCueMenu.setEnabled(!allZero);
		saveCueMenu.setEnabled(player.getModel().getCuePosition() >= 0);
	}
	
	
	private void refreshLoopMenu()
	{
		if (loadLoopMenu == null)
			return;
			
		FileArchiveManager arch = FileArchiveManager.getInstance();
		HashMap v = arch.getProperties(player.getTrack());
		boolean allZero = true;
		int ix;
		
		for (ix = 0; ix < loadLoopMenu.getItemCount(); ix++)
		{
			boolean set = false;
			String seltxt = "Loop " + (ix + 1);
			long[] range;
	
			if (v != null)
			{
				// A range is valid only with at least two values, a non-negative start and a start
				// before its end.
				if ((range = (long[])v.get(ix)) != null && range.length > 1 && range[0] >= 0 && range[0] < range[1])
				{
					set = true;
					allZero &= !set;
					seltxt += ": " + formatRange(range);
				}
			}

			loadLoopMenu.getItem(ix).setEnabled(set);
			loadLoopMenu.getItem(ix).setText(seltxt);
			deleteLoopMenu.getItem(ix).setEnabled(set);
			deleteLoopMenu.getItem(ix).setText(seltxt);
			saveLoopMenu.getItem(ix).setText(seltxt);
		}

		loadLoopMenu.setEnabled(!allZero);
		deleteLoopMenu.setEnabled(!allZero);
		// Saving needs a current loop with a non-negative start before its end.
		saveLoopMenu.setEnabled(player.getModel().getLoopStart() >= 0 && player.getModel().getLoopStart() < player.getModel().getLoopEnd());
	}

	/**
	 * Converts the specified time to a string of minutes, seconds and hundredths.
	 * 
	 * @param time  a time in milliseconds
	 * @return a string containing the time in minutes, seconds and hundredths of a second
	 */
	public static String formatTime(long time)
	{
		if (time < 0)
			return "";

		// Minutes are not wrapped at 60. Example: 83456 ms gives "01:23:45".
		return String.format("%02d:%02d:%02d", time / 60000, (time / 1000) % 60, (time / 10) % 100);
	}

	/**
	 * Converts the specified time range to a string of minutes, seconds and hundredths.
	 * 
	 * @param arg  an array containing the range start and end, in milliseconds
	 * @return a string containing the range start and end
	 */
	public static String formatRange(long[] arg)
	{
		// Fewer than two values or a negative start gives an empty string.
		if (arg.length < 2 || arg[0] < 0)
			return "";
		
		// An end not after the start shows the start time only.
		if (arg[1] <= arg[0])
			return String.format("%02d:%02d:%02d", arg[0] / 60000, (arg[0] / 1000) % 60, (arg[0] / 10) % 100);
			
		// Example: {1000, 2500} gives "00:01:00 – 00:02:50".
		return String.format("%02d:%02d:%02d \u2013 %02d:%02d:%02d",
			arg[0] / 60000, (arg[0] / 1000) % 60, (arg[0] / 10) % 100,
			arg[1] / 60000, (arg[1] / 1000) % 60, (arg[1] / 10) % 100);
	}

	/**
	 * Invoked when a CUE or loop related entry is selected from the menu.
	 * 
	 * @param e an ActionEvent object
	 */
	public void actionPerformed(ActionEvent e)
	{
		String cmd = e.getActionCommand();
		
		// The repeat command has no index suffix, so it is handled before any index is parsed.
		if (cmd.equals(repeatCommand))
		{
		  player.resetLoop(repeatItem.isSelected());
		  return;
		}
		
		Track track = player.getTrack();
		// The slot index follows the first dot; a command without a numeric suffix throws
		// NumberFormatException.
		int index = Integer.parseInt(cmd.substring(cmd.indexOf('.') + 1));

		if (cmd.startsWith(saveCuePointCommand) || cmd.startsWith(deleteCuePointCommand))
		{
			// -1 marks a deleted slot; a save stores the model's current cue position.
			long time = -1;

			if (!cmd.startsWith(deleteCuePointCommand))
			{
				time = player.getModel().getCuePosition();
			}

			// A negative index sets the live cue position instead of an archived slot, using 0 for
			// a negative time.
			if (index < 0)
				player.getModel().setCuePosition(time < 0 ? 0 : time);

			else
				FileArchiveManager.getInstance().updateLongValue(track, index, time);

			// Notify others of the CUE button state change (event type 11)
			PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(player, 11, Integer.valueOf(index), track));
		}

		else if (cmd.startsWith(saveLoopRangeCommand) || cmd.startsWith(deleteLoopRangeCommand))
		{
			// -1 for both bounds marks a deleted range; a save stores the model's current loop
			// bounds.
			long start = -1;
			long end = -1;

			if (!cmd.startsWith(deleteLoopRangeCommand))
			{
				start = player.getModel().getLoopStart();
				end = player.getModel().getLoopEnd();
			}

			// A negative index only deselects the loop beat button, or the end marker if that is not
			// selected; start and end go unused.
			if (index < 0)
			{
				if (player.getLoopBeatButton().isSelected())
					player.getLoopBeatButton().setSelected(false);
      
				else if (player.getLoopOut().isSelected())
					player.getLoopOut().setSelected(false);
			}
      
			else
				FileArchiveManager.getInstance().updateRangeValue(track, index, start, end);

			// Notify others of the loop state change (event type 34)
			PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(player, 34, Integer.valueOf(index), track));
		}

		else if (cmd.startsWith(loadLoopRangeCommand))
		{
			// Loads only when the track holds a range under this index; otherwise nothing happens.
			if (track != null && track.getLoopRanges() != null && track.getLoopRanges().containsKey(index))
				player.setLoopRange(track.getLoopRange(index));
		}

		else
		{
			// Any other command is taken as a CUE load.
			if (track != null)
				player.loadCuePoint(track.getCuePosition(index));
		}
	}


	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e)
	{
	  // Labels are refreshed just before showing, so they match the current track.
	  refreshCueMenu();
		refreshLoopMenu();
		repeatItem.setSelected(player.isLoopActive());
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
	{
	  // Nothing to do.
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e)
	{
    // Nothing to do.
	}

	@Override
	public void playerStateChanged(PlayerEvent ev)
	{
		// A hidden menu skips updates; popupMenuWillBecomeVisible refreshes everything when shown.
		if (!isVisible())
			return;
    
		// 34 and 11 are the loop and CUE events published by actionPerformed.
		if (ev.getType() == 34)
			refreshLoopMenu();

		else if (ev.getType() == 11)
			refreshCueMenu();
	}
}
