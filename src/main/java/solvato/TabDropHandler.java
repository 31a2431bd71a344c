/*
 * Handles drags over a widget selector tab. Tabs whose widget is a wait list or wish list accept
 * the drag and, after a one-second hover, are selected through HoverTimerListener. Drops on them
 * are passed on to that list table's own drop target. dragEnter must run first, because it sets
 * the tab, the reject flag and the inner target that dragOver and drop read.
 */
package solvato;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.Timer;

public class TabDropHandler extends TableDropTarget2 implements DropTargetListener
{
	private Logger logger5;
	
	Timer hoverTimer;
	WidgetSelectorButton tab;
	private boolean rejectDrops = false;
	private DropTarget innerDropTarget;
	
	/**
	 * Creates a new instance of TabDropHandler
	 */
   public TabDropHandler(JComponent ancestor)
   {
      super(ancestor);
   }
	
	@Override
	public void dragEnter(DropTargetDragEvent e)
	{
		// The drop target's component must be a WidgetSelectorButton; any other component throws
		// ClassCastException here.
		tab = (WidgetSelectorButton) getComponent();
		WidgetPanel widget = tab.getWidget();
		
		if (widget instanceof WaitListPanel)
		{
			rejectDrops = false;
			WaitListPanel wlPanel = (WaitListPanel)widget;
			innerDropTarget = wlPanel.getPlaylistPanel().getTable().getDropTarget();
		}
		else if (widget instanceof WishListPanel)
		{
			rejectDrops = false;
			WishListPanel wlPanel = (WishListPanel)widget;
			innerDropTarget = wlPanel.getPlaylistPanel().getTable().getDropTarget();
		}
		else
		{
			// Other widgets return before the timer starts, so hovering over their tabs never
			// selects them.
			rejectDrops = true;
			return;
		}

		// create the hover timer on first use
		if (hoverTimer == null)
		{
			hoverTimer = new Timer(0, new HoverTimerListener(this));
			// Delay 0 with an initial delay of 1000 and no repeats makes the timer fire once, 1000
			// ms after each restart.
			hoverTimer.setInitialDelay(1000);
			hoverTimer.setRepeats(false);
		}
		// restart resets the countdown, so entering the tab again starts a fresh second.
		hoverTimer.restart();
	}
	
	@Override
	public void dragOver(DropTargetDragEvent e)
	{
		if (rejectDrops)
		{
			e.rejectDrag();
		}
		else
		{
			e.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
		}

	}
	
	@Override
	public void dragExit(DropTargetEvent e)
	{
		// The timer is only created on an accepted dragEnter, so it can still be null here.
		if (hoverTimer != null)
		{
			hoverTimer.stop();
		}
	}
	
	@Override
	public void drop(DropTargetDropEvent e)
	{
		if (rejectDrops)
		{
			e.rejectDrop();
			return;
		}
		hoverTimer.stop();
		
		Object returnObject = null;
		returnObject = e.getTransferable();

		// The table's drop target is handed the same event after its drop index is set to -1.
		TableDropTarget2 innerTarget = (TableDropTarget2)innerDropTarget;
		innerTarget.setDropIndex(-1);
		innerTarget.drop(e);
	}
}
