/*
 * Timer callback that records the event's track in PlayHistory. If the selected group is the
 * play-history group, it reruns that group; otherwise it tells the archive model to update just
 * that track.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PlayHistoryTimerAction implements ActionListener
{
	final PlayerEvent se;
	final PlayHistory history;

	PlayHistoryTimerAction( PlayHistory history, PlayerEvent se )
	{
		this.history = history;
		this.se = se;
	}

	public void actionPerformed( ActionEvent ae )
	{
		HistoryEntry pm = new HistoryEntry( se.getTrack() );
		history.addTrack( pm );

		// ansehen ob anzeigen wird, wenn ja dann aktualisieren
		LibraryItem g = FilearchivePanel.getInstance().getSelectedGroup();
		if ( g != null
				&& g.getId().equals(
						ArchiveGroup.PLAY_HISTORY.getId() ) )
		{
			FilearchivePanel.getInstance().runWithSelectedGroup();
		}
		else
			FilearchivePanel.getInstance().getFilearchiveModel().updateTrack( se.getTrack() );
	}
}
