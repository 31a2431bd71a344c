/*
 * Matches an ItunesEntry whose location equals the given track's path, for use with
 * CollectionUtils.exists in FileArchiveSyncWorker2.
 */
package solvato;

import java.net.URISyntaxException;
import java.util.logging.Level;

import org.apache.commons.collections.Predicate;

class ItunesLocationPredicate implements Predicate {
	final Track3 track;
	final FileArchiveSyncWorker2 worker;

	ItunesLocationPredicate(final FileArchiveSyncWorker2 syncWorker, final Track3 track) {
		this.worker = syncWorker;
		this.track = track;
	}

	public boolean evaluate(final Object ree) {
		if (ree instanceof ItunesEntry) {
			final ItunesEntry entry = (ItunesEntry)ree;
			String location = null;
			try {
				// An entry whose location cannot be read is logged through the worker and counts
				// as no match.
				location = entry.getLocation();
			} catch (final IllegalArgumentException e) {
				this.worker.logger.log(Level.WARNING, "", e);
			}

			final String trackPath = this.track.getPath();

			// A null on either side never matches, so a track without a path is never found in the
			// playlist.
			if (location != null && trackPath != null && location.equals(trackPath)) {
				return true;
			}
		}

		return false;
	}
}
