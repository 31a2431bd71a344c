/*
 * Table model listener that the playlist panel registers on its table model; every change is
 * ignored.
 */
package solvato;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class PlaylistTableListener implements TableModelListener
{
	final PlaylistPanel panel;

	PlaylistTableListener(PlaylistPanel panel)
	{
		this.panel = panel;
	}

	public void tableChanged(TableModelEvent e)
	{
		// Nothing to do on table changes
	}
}
