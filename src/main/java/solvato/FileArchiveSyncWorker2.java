/*
 * Compares a library group tree against the file system or an iTunes playlist in the background.
 * It returns the differences as a list of PlaylistAction objects and does not apply them.
 * doInBackground starts the recursive scanGroup, which hands iTunes playlist groups to
 * syncItunesPlaylist and walks directory groups itself, appending add and remove actions to one
 * shared list. On Windows a missing drive prompts the user once through UnavailableDeviceDialog,
 * and the answer stays in deviceAvailable for the rest of the run. Cancelling that prompt sets the
 * stop flag that every scan loop checks.
 */
package solvato;

import com.l2fprod.util.OS;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.FilenameUtils;
import org.jdesktop.swingworker.SwingWorker;

/**
 * Synchronises the current file archive.
 * Should be run as a background thread:
 *
 *     new FileArchiveSyncWorker2(group).execute();
 */
public class FileArchiveSyncWorker2 extends SwingWorker {
	/**
	 * Package-visible so ItunesLocationPredicate can log through this worker.
	 */
	Logger logger = Logger.getLogger(this.getClass().getName());

	public final static int MODE_SHALLOW = 0;
	public final static int MODE_DEEP = 1;

	private FileArchiveManager archiveManager;

	private LibraryItem group;

	private SupportedFilesFilter fileFilter = new SupportedFilesFilter(true, false, true);

	/**
	 * Null until the dialog has answered; after that the stored answer is reused for every later
	 * missing drive in this run.
	 */
	Boolean deviceAvailable = null;
	/**
	 * Set only by requestStop; the scan loops poll it and return early, leaving the actions found
	 * so far in the list.
	 */
	private boolean cancelled = false;

	public FileArchiveSyncWorker2(final LibraryItem group) {
		super();
		this.group = group;
		this.archiveManager = FileArchiveManager.getInstance();
	}

	@Override
	protected Object doInBackground() {
		// One list collects every action from the whole recursive scan and is returned even after
		// a failure, so callers may receive a partial result.
		final ArrayList changes = new ArrayList();
		try {
			this.logger.info("Synchronising FileArchive group =" + this.group);
			final GroupKeyComparator comp = new GroupKeyComparator();
			scanGroup(this.group, changes, comp);

			// Fires true whenever scanGroup returns, including an early return after a stop
			// request; the catch below fires false when any throwable escaped.
			firePropertyChange("task_done", false, true);
		} catch (final Throwable e) {
			this.logger.log(Level.WARNING, "", e);
			firePropertyChange("task_done", false, false);
		}

		return changes;
	}

	private void syncItunesPlaylist(final LibraryItem group, final ArrayList changes) {
		final FileChooser library = FileChooser.getInstance();

		library.setLibraryPath(library.getLibraryPath());

		final Stopwatch w = new Stopwatch(true);

		w.start();
		library.loadTracks();
		w.printDuration("all tracks read");

		// The playlist id follows the prefix: a path of ITUNES-PLAYLIST:42 gives pid 42, while a
		// non-numeric remainder leaves pid at -1.
		final String id = group.getPath().replace("ITUNES-PLAYLIST:", "");
		int pid = -1;
		try {
			pid = Integer.valueOf(id);
		} catch (final NumberFormatException nfe) {
			nfe.printStackTrace();
		}

		final ArrayList entries = library.getPlaylistEntries(pid);

		// Each group file is checked against every playlist entry, and each entry against every
		// group file, so the work grows with the product of both sizes.
		final ArrayList files = this.archiveManager.getFiles(group);
		// delete track not listed
		for (final Iterator filesIterator = files.iterator(); filesIterator.hasNext();) {
			final Track3 next = (Track3)filesIterator.next();
			// A track whose path matches no entry location has left the playlist and is queued for
			// removal.
			if (!CollectionUtils.exists(entries, new ItunesLocationPredicate(this, next))) {
				// removed at playlist
				changes.add(new RemoveFileAction(next));
			}
		}

		// add tracks not yet imported
		for (final Iterator entriesIterator = entries.iterator(); entriesIterator.hasNext();) {
			final ItunesEntry next = (ItunesEntry)entriesIterator.next();
			String location = null;
			try {
				location = next.getLocation();
			} catch (final IllegalArgumentException e) {
				this.logger.log(Level.WARNING, "", e);
			}
			// An entry whose location matches no track path becomes a new track queued for
			// addition to this group.
			if (!CollectionUtils.exists(files, new TrackPathPredicate(this, location))) {
				final Track3 newTrack = new Track3(location);
				changes.add(new AddFileAction(newTrack, group));
			}
		}


	}

	/**
	 * Recursive function to scan given group and contents
	 */
	private void scanGroup(final LibraryItem group, final ArrayList changes, final GroupKeyComparator comp) {

		// system entries
		if (group.getId().equals(ArchiveGroup.PLAY_HISTORY.getId())) {
			// Play history groups are skipped together with all their child groups.
			return;
		}
		if (group.getPath() != null && group.getPath().startsWith("ITUNES-PLAYLIST:")) {
			// scan iTunes library and playlists
			syncItunesPlaylist(group, changes);
			// Playlist groups are handled entirely by syncItunesPlaylist, and their child groups
			// are not scanned.
			return;
		}

		boolean available = true;
		final ArrayList childGroups = this.archiveManager.getStore().getChildGroups(group);

		final ArrayList files = this.archiveManager.getFiles(group);
		for (final Iterator it = files.iterator(); it.hasNext();) {
			final Track3 track = (Track3)it.next();
			// A track whose isLocal() is false is queued for removal; on other systems this
			// happens at once, on Windows only when checkDeviceAvailable returns true.
			if (!track.isLocal()) {
				available = true; // restore default
				if (OS.isWindows()) {
					available = checkDeviceAvailable(track.getFile());
				}
				if (available) {
					changes.add(new RemoveFileAction(track));
				}
			}
			if (isStopRequested()) {
				return;
			}
		}

		if (isStopRequested()) {
			return;
		}
		// Groups without a path have no directory to compare, so only their tracks and existing
		// child groups are scanned.
		if (group.getPath() != null) {
			final File groupFile = new File(group.getPath());
			// A missing directory removes the whole group, and its contents are not listed.
			if (!groupFile.exists()) {
				available = true;
				// ask the user if the device of the missing directory is unavailable
				if (OS.isWindows()) {
					available = checkDeviceAvailable(groupFile);
				}
				if (available) {
					changes.add(new RemoveGroupAction2(group));
				}
			} else {
				if (group.getPath() != null) {
					// only list valid childs
					final File[] childs = new File(group.getPath()).listFiles(this.fileFilter);
					for (int i = 0; i < childs.length; i++) {
						if (isStopRequested()) {
							return;
						}

						final File child = childs[i];
						if (child.isDirectory()) {
							// new child group, lookup in group members - quick check
							final int childGroupIndex = Collections.binarySearch(childGroups, child.getAbsolutePath(), comp);

							// A negative index means no known child group has this path, so a new
							// group is created, queued and scanned at once, before the remaining
							// entries.
							if (childGroupIndex < 0) {
								// create new group
								final LibraryItem childGroup = new LibraryItem(group, child.getName());
								childGroup.setPath(child.getPath());
								childGroup.setParent(group);
								changes.add(new AddGroupAction(childGroup));
								scanGroup(childGroup, changes, comp);

							}
						} else if (child.isFile()) {
							// check if this file already registered
							final Track3 file = new Track3(child);
							// Relies on Track3.equals to match the new track against the group's
							// stored tracks.
							if (!files.contains(file)) {
								// track not known for this group
								changes.add(new AddFileAction(file, group));
							}
						}
					}
				}
			}
		}

		// check each childgroup for files and nested groups
		for (final Iterator it = childGroups.iterator(); it.hasNext();) {
			if (isStopRequested()) {
				return;
			}

			final LibraryItem childGroup = (LibraryItem)it.next();
			scanGroup(childGroup, changes, comp);
		}
	}

	private boolean isStopRequested() {
		return this.cancelled;
	}

	/**
	 *
	 * @return true, if valid
	 */
	private boolean checkDeviceAvailable(final File f) {
		// FilenameUtils.getPrefix gives the drive root, for example E:\ for E:\Music\a.mp3, and
		// the user is asked only when that root does not exist.
		final String projectedDeviceName = FilenameUtils.getPrefix(f.getAbsolutePath());
		final File root = new File(projectedDeviceName);
		if (!root.exists()) {
			if (this.deviceAvailable == null) {
				// ask the user once
				final Runnable errorPrompt = new UnavailableDeviceDialog(this, projectedDeviceName);
				try {
					// executed on the EDT
					SwingUtilities.invokeAndWait(errorPrompt);
				} catch (final InterruptedException e) {
					this.logger.log(Level.WARNING, "", e);
				} catch (final InvocationTargetException e) {
					this.logger.log(Level.WARNING, "", e);
				}
			}
			// The result is the opposite of the stored answer. YES stores false, so this returns
			// true and the caller queues the removal; NO stores true, so the item is kept.
			if (!this.deviceAvailable) {
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * Called by UnavailableDeviceDialog when the user cancels; the next isStopRequested check ends
	 * the scan.
	 */
	final synchronized void requestStop() {
		this.cancelled = true;
	}
}
