package solvato;

class NextItemLoadTask implements Runnable {

	final int index;
	final PlayListTableModelEvent event;
	final PlaylistModelListener listener;
	
	NextItemLoadTask(PlaylistModelListener listener, int index, PlayListTableModelEvent event) {
		this.listener = listener;
		this.index = index;
		this.event = event;
	}
	
	/**
	 * Runs after the first track's load. index is the number of tracks that were loaded when the
	 * load was scheduled. A track already held by a player is skipped.
	 */
	public void run() {
		// If no track was loaded before, also load the second inserted track
		if (index==0 && event.getRows().size()>1) {
			Track secondItem = (Track)event.getRows().get(1);
			if (!DualSoundPlayer.getInstance().containsTrack(secondItem)) {
				listener.loadTrack(secondItem, new Runnable[] {});
			}
		}
		
	}
}
