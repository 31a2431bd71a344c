/*
 * Matches a Track3 whose path equals the given location, for CollectionUtils.exists in
 * FileArchiveSyncWorker2. A null location, a null track path or any object that is not a Track3
 * never matches.
 */
package solvato;

import org.apache.commons.collections.Predicate;

class TrackPathPredicate implements Predicate {
	final String path;
	final FileArchiveSyncWorker2 worker;

	TrackPathPredicate(final FileArchiveSyncWorker2 syncWorker, final String location) {
		this.worker = syncWorker;
		this.path = location;
	}

	@Override
	public boolean evaluate(final Object ree) {
		if (ree instanceof Track3) {
			final Track3 track = (Track3)ree;
			final String trackPath = track.getPath();

			if (this.path != null && trackPath != null && this.path.equals(trackPath)) {
				return true;
			}
		}

		return false;
	}
}
