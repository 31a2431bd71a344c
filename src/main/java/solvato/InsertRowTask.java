/*
 * Runnable that inserts a list of tracks at a position. In waitlist mode the tracks go into the
 * playlist panel's playlist, which is then refreshed; otherwise they go into the SoundPlayer's
 * playlist table model. The index lives in a one-element array, so the adjusted value written back
 * here is visible to every holder of that array.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.ArrayList;

class InsertRowTask implements Runnable
{
	final Track track;
	final SoundPlayer playlist;
	final int[] indexHolder;
	final ArrayList tracks;
	final WishListTable view;

	InsertRowTask( WishListTable view, Track track, SoundPlayer playlist, int[] indexHolder, ArrayList tracks )
	{
		this.view = view;
		this.track = track;
		this.playlist = playlist;
		this.indexHolder = indexHolder;
		this.tracks = tracks;
	}

	public void run()
	{
		if ( SystemPreferences.getInstance().isWaitlistMode() )
		{
			// The insert index is adjusted only when the given track is not the one the player
			// currently holds.
			if ( !track.equals( playlist.getTrack() ) )
				indexHolder[ 0 ] = PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getPlaylist().adjustInsertIndex( indexHolder[ 0 ] );

			PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getPlaylist().insertTracks( tracks, indexHolder[ 0 ] );

			PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getPlaylist().refresh();
		}
		else
		{
			// Same rule for the table model, with both extra flags passed as false.
			if ( !track.equals( playlist.getTrack() ) )
				indexHolder[ 0 ] = playlist.getPlaylist().getTableModel()
						.adjustInsertIndex( indexHolder[ 0 ],
								false, false );

			playlist.getPlaylist().getTableModel().insertTracks( tracks, indexHolder[ 0 ] );
		}
	}
}
