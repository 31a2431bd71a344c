/*
 * Runnable that makes sure a track is on a deck and then runs follow-up tasks. If no deck holds
 * the track, it is loaded onto the deck opposite the one holding target. Every given runnable then
 * runs in array order.
 */
package solvato;

class LoadAndRunTask implements Runnable {

	final WaitListTable table;
	final Track track;
	final Track target;
	final Runnable[] runnables;

	LoadAndRunTask(WaitListTable table, Track track, Track target, Runnable[] runnables) {
		this.table = table;
		this.track = track;
		this.target = target;
		this.runnables = runnables;
	}
	
	public void run() {
		
		if (!DualSoundPlayer.getInstance().containsTrack(track)) {
			// Load the track into the player opposite to the target's player
			SoundPlayer player = DualSoundPlayer.getInstance().getOtherPlayer((DeckPanelBase)DualSoundPlayer.getInstance().getPlayerFor(target));
			// The load gets an empty runnable array, so the follow-ups are not chained to it and
			// run from the loop below instead.
			table.loadTrackOnPlayer(player, track, true, new Runnable[] {});		
		}
		
		// The follow-ups run whether or not a load was started.
		for(Runnable runnable : runnables) {
			runnable.run();
		}

	}

}
