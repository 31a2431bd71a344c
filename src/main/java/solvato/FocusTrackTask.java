/*
 * Runnable that acts only when the group player differs from the given player and holds the given
 * track. In that case it unloads the song from the deck opposite the group player.
 */
package solvato;

class FocusTrackTask implements Runnable { 
	
	final WaitListTable table;
	final SoundPlayer player;
	final SoundPlayer group;
	final Track track;	
	
	FocusTrackTask(WaitListTable table, SoundPlayer player, SoundPlayer group, Track track) { 
		this.table = table;
		this.player = player;
		this.group = group;
		this.track = track;
	}
	
	public void run() {

		if (!player.equals(group)) {
			if (group.getTrack().equals(track)) {
				// The cast requires group to be a DeckPanelBase; any other player type throws a
				// ClassCastException here.
				SoundPlayer otherPlayer = DualSoundPlayer.getInstance().getOtherPlayer((DeckPanelBase)group);
				otherPlayer.unloadSong();
			}
		}
	}
}
