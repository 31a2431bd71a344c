/*
 * Runnable that presses the given player's play button when the double-click-to-start preference
 * is on, but only if that player currently holds the given track.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

class DoubleClickPlayTask implements Runnable { 

	final WaitListTable table;
	final Track track;
	final SoundPlayer player;
	
	DoubleClickPlayTask(WaitListTable table, Track track, SoundPlayer player) { 
		this.table = table;
		this.track = track;
		this.player = player;
	}
	
	public void run() {
		if (SystemPreferences.getInstance().sp_isStartPlayerOnDoubleClick()) {
			if (track.equals(player.getTrack())) { 
				// doClick(0) fires the button's action with no visible press delay.
				player.getPlayButton().doClick(0);
			}
		} 
	}
}
