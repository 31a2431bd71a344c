/*
 * Holds what a drag needs: the dragged track, the component it started from, the row indexes and a
 * screen point below the dragged item. The table constructor derives the point from the table's
 * screen position and row height. The sample-entry constructor derives it from the master player
 * panel. Both read live component geometry, so they give useful points only while those components
 * are showing.
 */
package solvato;

import java.awt.Component;
import java.awt.IllegalComponentStateException;
import java.awt.Point;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Encapsulates the information needed for a drag and drop operation
 */
public class DragPayload
{
	private Track3 sample; // the sample file
	private Object source; // the component where the drag started
	private int rowIndex; // row number etc.
	private int viewRowIndex;
	private Point location;


	/**
	 * Payload for a row dragged from a table; the location is placed below the dragged row
	 * 
	 * @param track
	 * @param dragTable
	 * @param rIndex
	 */
	public DragPayload(Track3 track, Object dragTable, int rIndex)
	{
		sample = track;
		source = dragTable;
		// The row index is stored before it is converted, so getRowIndex returns the model index
		// and getViewRowIndex returns the view index.
		rowIndex = rIndex;
		// For any other source, location stays null and viewRowIndex stays 0.
		if (source instanceof TableView)
		{
			int rowH = ((TableView) source).getRowHeight();
			if (source instanceof TrackTable)
			{
				rIndex = ((TrackTable) source).convertRowIndexToView(rIndex);
			}

			Point p;
			try
			{
				p = ((TableView) source).getLocationOnScreen();
			}
			catch (IllegalComponentStateException e)
			{
				// A table that is not showing on screen makes getLocationOnScreen throw, so the
				// point falls back to the screen origin.
				p = new Point(0, 0);
			}

			// The point sits at the bottom edge of the dragged row: view row 2, height 20 and
			// table top 100 give y = 160.
			int y = (rIndex + 1) * rowH + (int) p.getY();
			int x = (int) p.getX();

			Window parent = SwingUtilities.getWindowAncestor((Component) source);
			if (parent != null)
			{
				if ((int) (parent.getLocationOnScreen().getX() + parent.getWidth()) - ((TableView) source).getWidth() < x)
					x = Math.max((int) p.getX(), (int) (parent.getLocationOnScreen().getX() + parent.getWidth()) - ((TableView) source).getWidth());
			}

			viewRowIndex = rIndex;
			location = new Point(x, y);
		}
	}


	public DragPayload(SampleEntry sampleEntry)
	{
		// A missing entry or sample file returns early and leaves every field at its default.
		if (sampleEntry == null) { return; }
		String s = sampleEntry.getSampleFile();
		if (s == null) { return; }
		SamplePlayerPanel panel = PanelRegistry.getInstance().getMasterPanel();
		source = panel.getSamplePlayerWidget().getSlotButtons()[sampleEntry.getSlotNr()];
		sample = new Track3(s);

		int y = (int) panel.getLocationOnScreen().getY() + panel.getHeight();
		// The point is offset so that a preview-player-wide area is centred under the widget:
		// widget width 400 and preview width 300 give an offset of 50.
		int x = (int) panel.getSamplePlayerWidget().getLocationOnScreen().getX() + (panel.getSamplePlayerWidget().getWidth() - PreviewPlayerPanel.getInstance().getWidth()) / 2;
		location = new Point(x, y);
	}


	public Track3 getSample()
	{
		return sample;
	}


	public Object getSource()
	{
		return source;
	}


	public int getRowIndex()
	{
		return rowIndex;
	}


	public Point getLocation()
	{
		return location;
	}


	public int getViewRowIndex()
	{
		return viewRowIndex;
	}
}
