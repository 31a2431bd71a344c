/*
 * Collects the files that SupportedFilesFilter accepts in one directory, either its direct entries
 * or the whole tree below it. A scan dialog shows how many directories were scanned and files
 * found. doInBackground canonicalizes the directory, tells the filter whether it is a drive root,
 * and fills files. getFiles returns that list; it is null when no directory was given or the
 * recursive scan was stopped. Counts reach process through throttled publish calls, and done
 * closes the dialog.
 */
package solvato;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Logger;

import javax.swing.JFrame;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Searches given folder for given type files
 */

public class MediaFileScanner
	extends SwingWorker {

	private Logger logger = Logger.getLogger (this.getClass().getName());
	private File directory;
	private boolean recursive;
	private boolean includeHidden;
	private HardDiskScanDialog scanDialog;

	private ArrayList files = null;
	private int fileCount = 0;
	private int dirCount = 0;
	/**
	 * Starts at 0, so the first publishProgress call always publishes.
	 */
	private long lastPublishTime;

	/**
	 * @param _directory Directory to search
	 * @param _recursive use recursive file search?
	 */
	public MediaFileScanner (JFrame parent, File _directory, boolean _recursive, boolean _includeHidden) {

		this.directory = _directory;
		this.recursive = _recursive;
		this.includeHidden = _includeHidden;
		this.scanDialog = new HardDiskScanDialog (parent);
	}

	@Override
	protected Object doInBackground () {
		logger.info ("Scanning harddisk for media files...");
		setProgress (1);

		if (this.directory != null) {
			this.scanDialog.setVisible (true);
			this.directory = FileCopier.canonicalize (this.directory);

			// Compares against File.listRoots, which relies on the canonical form produced by the
			// line above.
			boolean selectedDirIsNotDriveRoot = (!Arrays.asList (File.listRoots()).contains (this.directory));

			if (recursive) {
				SupportedFilesFilter filter = new SupportedFilesFilter (true,
					includeHidden, selectedDirIsNotDriveRoot);
				files = new ArrayList<> ();

				// withSubDirs is false here, so entries are handled in listFiles order without
				// sorting.
				this.scanDirectory (files, this.directory, filter, false);

			} else {
				SupportedFilesFilter filter = new SupportedFilesFilter (false, includeHidden, selectedDirIsNotDriveRoot);
				File[] result = directory.listFiles (filter);

				files = new ArrayList<File> (result.length);
				for (File f: result) {
					files.add (f);
				}
			}
		}

		return "Scanning harddisk done.";
	}

	@Override
	protected void done () {
		this.scanDialog.dispose ();
	}

	protected void process (Object... chunks) {
		// chunks[0] is the directory count and chunks[1] is the file count, matching
		// publishProgress.
		if (chunks.length > 0 && chunks[0] instanceof Integer) {
			this.scanDialog.setDirsScanned ((Integer)chunks[0]);
		}
		if (chunks.length > 1 && chunks[1] instanceof Integer) {
			this.scanDialog.setFilesFound ((Integer)chunks[1]);
		}
	}

	public ArrayList getFiles () {
		return files;
	}

	/**
	 * Checks for a stop at every directory. Setting the field to null makes getFiles report no
	 * result, while the list passed in keeps whatever was added so far. Entries that are not files
	 * are scanned recursively.
	 */
	private void scanDirectory (ArrayList files, File dir, FileFilter filter, boolean withSubDirs) {
		if (isStopRequested()) {
			this.files = null;
			return;
		}

		if (dir.isDirectory() && dir.canRead() && dir.exists()) {

			++dirCount;

			File[] lstFiles = dir.listFiles (filter);
			// A null listing means the directory could not be listed, so it is skipped but still
			// counted.
			if (lstFiles == null)
				return;

			if (withSubDirs) {
				Arrays.sort (lstFiles);
			}

			for (int i = 0; i < lstFiles.length; ++i) {
				if (lstFiles[i].isFile()) {
					try {
						files.add (lstFiles[i]);
						++fileCount;
						publishProgress();
					} catch (Exception ex) {
					}
				} else {
					scanDirectory (files, lstFiles[i], filter, withSubDirs);
				}
			}
			// Reports again after each directory is finished, subject to the same throttle.
			publishProgress();
		}
	}

	/** throttle publish calls to be executed at most every 100ms
	*/
	private void publishProgress () {
		// Publishes only when more than 100 ms have passed since the last publish.
		long now = System.currentTimeMillis();
		if (now - lastPublishTime > 100) {
			publish (dirCount, fileCount);
			lastPublishTime = now;
		}
	}

	public boolean isStopRequested () {
		return this.scanDialog.isCancelled() || isCancelled();
	}
}
