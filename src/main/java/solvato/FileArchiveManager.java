package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Observable;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Front end to the FileArchive store, and most methods pass straight through to it. Instances come
 * only from getInstance, and observers can register through the inherited Observable.
 */
public class FileArchiveManager extends Observable {


	private static FileArchiveManager instance = null;

	private static Logger logger = Logger.getLogger(FileArchiveManager.class.getName());

	/** Store for the files */
	FileArchive store;

    private ConfigReader config = ConfigReader.getInstance();

	private RecordingsNode recordingsGroup;

	private ArrayList recordings;

	/**
	 * Runs during startup in this order: an optional backup, then a progress report, then the
	 * store is opened and its totals are logged.
	 */
	private FileArchiveManager()
	{
	   if(SystemPreferences.getInstance().isBackupFileArchive())
	   {
			// 24 * 60 * 60 * 1000 = 86,400,000 ms. No new backup is made while the newest existing
			// one is younger than that.
			final int backuptime = 24 * 60 * 60 * 1000;	//1 day
			createBackup(backuptime, null);
	   }
	   StartupController.getInstance().notifyProgress(10,
			config.getText("splash/message[@id='loading_filearchive']"));

		store = FileArchive.getInstance();
		logger.info("Nr of Files: " + getFileTotal());
		logger.info("Nr of Groups: " + getGroupTotal());

	}
	private int getTrackCount() {
		return store.countFiles();
	}


	/** @return The singleton instance of this Filearchive */
	public static synchronized FileArchiveManager getInstance()
	{
		// Created on the first call. The method is synchronized so two concurrent callers never
		// build two instances, each of which would run the startup backup again.
		if (instance == null) {
			instance = new FileArchiveManager();
		}
		return instance;
	}

	public void reload()
	{
		store.reconnect();
	}


	public SwingWorker createPrecalcWorker()
	{
		return new GroupPrecalcWorker(this);
	}

	/** Adds the File to the specified Group */
	public boolean assignFileToGroup(Track3 file, LibraryItem group)
	{
		return store.addFileToGroupById(group, file.getId());
	}

	private boolean addFileInternal(LibraryItem group, Track3 track)
	{
		return addFileInternal(group, track, true);
	}

	/**
	 * If importFile reports the path as already known, only a group link to the existing key is
	 * written. Otherwise the track is stored as a new record.
	 */
	private boolean addFileInternal(LibraryItem group, Track3 track, final boolean writeFormat)
	{
		boolean alreadyKnown = importFile(track, writeFormat);
		// Adds the File only if it does not already exist in the Filearchive

		if (alreadyKnown) {
                    // the track is the stored one: its id and what the library knows of it; a
                    // file already in the group is not linked to it again
                    Track3 known = track.getPrevious();
                    track.copyFields(known);
                    track.setPrevious(known);
                    return store.addFileToGroupChecked(group, track.getId(), false);
		} else {
                    return store.addFile(group, track);
		}

	}

	public HashMap getTags(Track3 item) {

		// Tags are read from the store only the first time they are asked for. A null item yields
		// null.
		if(item != null) {
			if(item.getTags() == null) {
				getStore().loadCuePoints(item);
				item.setTags(item.getCuePoints());
			}

			return item.getTags();
		}
		else {
			return null;
		}
	}

	public boolean updateLongValue(Track3 item, int key, long value) {
		// The store is written only when the in-memory value really changed. A null item or an
		// unchanged value returns false without touching the store.
		boolean changed = item != null && item.setValue(key, value);
		if(changed) {
			changed = this.store.addCuePoint(item, key, value);
			if(changed) item.addCuePoint(key, value);
		}
		return changed;
	}

	public HashMap getProperties(Track3 item) {

		if(item != null) {
			if(item.getProperties() == null) {
				this.getStore().loadLoopRanges(item);
				item.setProperties(item.getLoopRanges());
			}
		}

		return (item != null ? (item.getProperties()) : null);
	}


	public boolean updateRangeValue(Track3 item, int key, long start, long end) {
		// Same rule as updateLongValue: the store is updated only if setRange reports a change.
		boolean changed = item != null && item.setRange(key, start, end);

		if(changed) {
			changed = this.store.addLoopRange(item, key, start, end);
			if(changed) item.getLoopRanges().put(Integer.valueOf(key), new long[] { start, end });
		}
		return changed;
	}

	/** Adds the File to the specified Group */
	public boolean addFile(LibraryItem group, Track3 track)
	{
		// The root group never holds files directly. Such a request is logged and refused with
		// false.
		if (group.getId().equals(ArchiveGroup.ROOT.getId())) {
			logger.warning("It is not allowed to add a file to the root group! Use group 'unsorted' e.g.");
			return false;
		}

		return addFileInternal(group, track);
	}

	/** Adds the File to the specified Group */
	public boolean addFile(LibraryItem group, Track3 file, boolean writeFormat)
	{
		if (group.getId().equals(ArchiveGroup.ROOT.getId())) {
			logger.warning("It is not allowed to add a file to the root group! Use group 'unsorted' e.g.");
			return false;
		}

		return addFileInternal(group,file, writeFormat);
	}

	/** Inserts the file into the group,
	 *  this method is used when dropping the file to a
	 *  specified position
	 */
	public void insertFileAt(LibraryItem group, int index, Track3 file)
	{
		this.addFile(group, file);
		logger.info("Files koennen noch nicht an bestimmten Position eingefuegt werden, da DB angepasst werden muss dafuer!");
	}

	/** Appends the file to the default group (Unsorted): the root group holds no files */
	public boolean addToCurrentGroup(Track3 file)
	{
		return this.addFile(store.getUnsortedGroup(), file);
	}

	public boolean moveGroup(LibraryItem group, LibraryItem newParent)
	{
		boolean success = store.moveGroup(group, newParent);

		return success;
	}

	/** Returns the number of files that are contained in the Filearchive */
	public int getFileCount()
	{
		return store.checkConsistency();
	}

	/** Checks whether a track with the same name is already known; otherwise
	 *  strips the file prefix from its path and loads its tags.
	 *  @return true if the track was already known
	 */
	public boolean importFile(Track3 track, boolean checkFormat)
	{
            // check if track is already known (by name):
            Track3 previous = getFileByName(track.getPath().replace("file://", ""));

            if(previous != null)
            {
                    // maintain history reference to old track:
                    track.setPrevious(previous);

                    // new filepath is already in store, so return, no import required!
                    return true;
            }

            // strip the file prefix from the path:
            String filePath = track.getPath().replace("file://", "");
            track.setPath(filePath);

            if (previous == null || checkFormat && !SystemPreferences.getInstance().isUseFACaching()) {
                    TagManager.getInstance().loadTags(track);
            }

		return false;
	}

	/** Returns the number of Items */
	public int getTotalCount()
	{
        return store.countFiles();
	}

	public boolean hasChanges()
	{
		return store.clearAllTables();
	}

	public boolean deleteGroup(LibraryItem group)
	{
		return store.deleteGroupTree(group) & store.clearGroup(group);
	}

	public ExplorableNode buildGroupTree()
	{
		ObjectTreeNode root = store.buildGroupTree();

		// insert special group 'structured':
		TrackInfo2 groupInfo = new TrackInfo2(ArchiveGroup.STRUCTURED.getLabel());
		groupInfo.setColor(ThemeManager.colorSpecialGroupFg);
		CountedNode structuredRoot = new CountedNode(groupInfo);
			// Each index is clamped to the current child count so insert never gets a position
			// past the end. With an empty structuredRoot the four nodes land at 0, 1, 2 and 3.
			structuredRoot.insert(new GenresNode(),		Math.min(0, structuredRoot.getChildCount()));
			structuredRoot.insert(new YearsNode(),		Math.min(1, structuredRoot.getChildCount()));
			structuredRoot.insert(new ArtistsGroupNode(),	Math.min(2, structuredRoot.getChildCount()));
			structuredRoot.insert(new DanceStylesGroupNode(), Math.min(3, structuredRoot.getChildCount()));
		// With fewer than two top-level groups the structured node is appended instead of placed
		// at index 2. The same applies to Recordings at index 4.
		root.insert(structuredRoot, Math.min(2, root.getChildCount()));

		// insert special group 'Recordings':
		this.recordingsGroup = new RecordingsNode(ArchiveGroup.RECORDINGS.getLabel());
		root.insert(new RecordingTreeNode(recordingsGroup), Math.min(4, root.getChildCount()));

		return root;
	}

	public ExplorableNode getGroupTree()
	{
		return buildGroupTree();
	}

	public Track3 getFileByPath(String filepath)
	{
		return store.getFileByPath(filepath);
	}

	public Track3 getFileByName(String path)
	{
		return store.getFileBySrc(path);
	}

	public ArrayList getFiles(LibraryItem group)
	{
		return getFilesFiltered(group, null, null);
	}

	public ArrayList getFilesFiltered(LibraryItem group, String genre, String pattern)
	{
		return filterFiles(store.getGroupFiles(group), genre, pattern);
	}

	/** Extension method: select files that match a search key */
	public ArrayList getFilesByKey(String key)
	{
		return store.getFilesInGroup(store.buildQuotedIdList(store.getGroup(key)));
	}

	public ArrayList getFilesByTag(String key)
	{
		return store.getFilesByGenre(key);
	}

	public ArrayList getFilesByPath(String path)
	{
		ArrayList files = new ArrayList();
		Track3 file = store.getFileByPath(path);
		if (file != null) {
			files.add(file);
		}
		return files;
	}

	public ArrayList getFilesByPattern(String pattern)
	{
		return store.getFilesByArtist(pattern);
	}

	public ArrayList getFilesInRange(LibraryItem group, int min, int max) {
		return store.getFilesInRange(group, min, max);
	}

	public ArrayList getFilesRecursive(LibraryItem rootGroup, boolean onlyFilesTable)
	{
		return loadFiles(rootGroup, onlyFilesTable, null, null);
	}

	public ArrayList loadFiles(LibraryItem rootGroup, boolean onlyFilesTable, String genre, String pattern)
	{
            System.out.println("get files for group " + rootGroup);

		ArrayList result = null;

		// A null group yields null, not an empty list.
		if(rootGroup == null) {
			return result;
		}
		// Branches are tested in order, so an item that matches several is handled by the first:
		// root files, then history entries, then recordings, then the generic group query.
		if(rootGroup.getId().equals(ArchiveGroup.ROOT.getId()) &&
				onlyFilesTable)
		{
			result = store.queryFilesOrdered(genre, pattern);
		}
		/**
		 * For a DatedNamedItem the tracks of all its entries are returned, else only
		 * files linked to the group
		 */
		else if(rootGroup instanceof DatedNamedItem) {
			ArrayList<HistoryEntry> hes = this.getItemsOf(((DatedNamedItem) rootGroup).getId());
			result = new ArrayList();

			for(HistoryEntry he: hes) {
				// Entries without a track are skipped.
				if(he != null && he.getTrack() != null) {
					result.add(he.getTrack());
				}
			}
		}
		else if(rootGroup instanceof TrackInfo2 && ((TrackInfo2) rootGroup).getAlbum() != null) {
			// a structured leaf (buildValueGroups) carries the query of its files
			result = store.queryFilesRaw(((TrackInfo2) rootGroup).getAlbum());
		}
		else if(rootGroup.getId().equals(ArchiveGroup.RECORDINGS.getId())
				|| rootGroup instanceof TrackInfo2) {
                    // The Recordings group and the structured headers yield the recordings list
                    // held by the archive panel's model.
                    result = FilearchivePanel.getInstance().getFilearchiveModel().getRecordings();
		}
		else
		{
			if (onlyFilesTable)
			{
				Stopwatch stopwatch = new Stopwatch(true);
				stopwatch.printAndStart("Query \u00a0akrtigroups...");
				String assignmentFrag	= store.buildQuotedIdList(rootGroup);

				stopwatch.printDuration(">");
				stopwatch.printAndStart("get files for groups...");
				result	= store.getFilesInGroup(assignmentFrag);
				stopwatch.printDuration(">");
			}
				else
			{
					result = getFilesFiltered(rootGroup, genre, pattern);
			}
		}

		return result;
	}

	/** Returns all files of the specified group, if includeSubgroups
	 * equals true the subgroups are included.
	 * Same as 'getFiles' method, but the result-set is sorted with
	 * the specified comparator.
	 */
	public ArrayList getSortedFiles(LibraryItem rootGroup, boolean recursive, Comparator sorter)
	{
		// The recursive flag is passed on as onlyFilesTable. The list is sorted in place, so
		// rootGroup must not be null, because loadFiles returns null for it.
		ArrayList files = getFilesRecursive(rootGroup, recursive);
		Collections.sort(files, sorter);

		return files;
	}

	public ArrayList getAllFiles()
	{
		return store.getAllFiles();
	}

	public ArrayList getUnsortedFiles(boolean newest)
	{
		return newest ? store.queryFilesOrdered("id", "DESC") : store.getAllFiles();
	}

	public ArrayList searchFiles(boolean orderDescending, String orderByColumns, String whereClause)
	{
		return store.queryFiles(orderDescending, orderByColumns, whereClause);
	}


	public LibraryItem getGroupByName(String groupName)
	{
		return store.getGroup(groupName);
	}


	public LibraryItem getGroupByKey(String key)
	{
		return store.getGroup(key);
	}

	/** Returns the currently selected Group */
	public LibraryItem getCurrentGroup()
	{
		return store.getSearchResultsGroup();
	}

	/** Returns the Root Group, inserted by default */
	public LibraryItem getRootGroup()
	{
		return store.getRootGroup();
	}

	/** The group played songs are imported into (BpmImportTask): the play history */
	public LibraryItem getDefaultGroup() {
		return store.getPlayHistoryGroup();
	}
	/** Returns the Last Group, this is the group selected
	 *  at last for the file archive tree
	 */
	public LibraryItem getLastGroup() {
		return store.getRootGroup();
	}

	public LibraryItem getStartGroup() {
		return store.getRootGroup();
	}

	/** Moves the file to the specifiedGroup */
	public boolean moveFile(Track3 file, LibraryItem destinationGroup)
	{
		return store.addFileToGroup(file, destinationGroup);
	}

	public synchronized void importFromFile(File file)
	{
		logger.info("Not yet implemented");
	}

	/** Removes the File */
	public boolean removeFile(Track3 file)
	{
		return  store.deleteFileFromLibrary(file);
	}

	/** Returns true if the File is contained in the filearchive */
	public boolean isFileInLibrary(Track3 file)
	{
		return file != null && store.getFileBySrc(file.getPath()) != null;
	}

	/** Removes the File from the Filearchive */
	public boolean deleteFile(Track3 file)
	{
		return store.deleteFile(file);
	}

	public boolean removeFiles(Track3[] files)
	{
		return store.removeFilesFromAllGroups(files);
	}

	/** Clears the given group */
	public boolean clearGroup(LibraryItem group)
	{
		return store.clearGroup(group);
	}

	public boolean isEmpty()
	{
		return store.createDatabase();
	}

	/** Sets the play count of every track of the archive to 0 (its caller resets the hits) */
	public boolean isLoaded()
	{
		return store.resetHits();
	}

	/** Saves the filearchive */
	public void save()
	{
		store.shutdownCompact();
	}

	/**
	 * tries to get all filearchive backup files
	 *
	 * @return array of files (may be empty)
	 */
	public static File[] listBackupFiles()
	{
            // File.listFiles returns null, not an empty array, when the folder is missing or
            // unreadable. Only a SecurityException gives an empty array here.
            File folder = SystemPreferences.getInstance().fa_getCurrentFileArchiveBackupsDirectory();
            final FileFilter ff = new BackupFileFilter();
            try
            {
                return folder.listFiles(ff);
            }
            catch (final SecurityException ex)
            {
                if (FileArchiveManager.logger != null)
                {
                    FileArchiveManager.logger.log(Level.WARNING, "", ex);
                }
                return new File[0];
            }
	}

	/**
	 * creates a backup; unless it is skipped because a recent one exists,
	 * only the four newest older backups are kept
	 */
	public static boolean createBackup(long minbackupage, String version)
	{
		File folder = SystemPreferences.getInstance().fa_getCurrentFileArchiveBackupsDirectory();

		//remove old backups
		final FileFilter backupfilefilter = new BackupNameFilter();

		try
		{
			// Only backups named by the plain timestamp pattern are counted, so backups with a
			// version suffix are neither checked for age nor pruned.
			File[] backups = folder.listFiles(backupfilefilter);

			// ensure the folder exists
			if (backups == null)
			{
				// listFiles gives null when the folder is missing. mkdir creates only the last
				// path level, and the backup is then written without pruning.
				folder.mkdir();
			}
			else if(minbackupage > 0)
			{
			    // quick and simple: sort and take lastModified of last file
			    Arrays.sort(backups);

                            // Returns true without writing when the newest backup is younger than
                            // minbackupage. A value of 0 or less turns off both this check and
                            // pruning.
                            if(backups.length > 0 &&
                            	backups[backups.length - 1].lastModified() > System.currentTimeMillis() - minbackupage)
                            {
                                    return true;
                            }

			    // remove oldest backups, keep 4 only
			    for(int i=0; i < (backups.length - 4); i++)
			    {
				    // With 6 matching backups, indices 0 and 1 are deleted, leaving 4 plus the one
				    // written below. Failed deletes are ignored.
				    backups[i].delete();
			    }
			}
		}
		catch (final SecurityException ex)
		{
			if (FileArchiveManager.logger != null)
			{
				FileArchiveManager.logger.log(Level.WARNING, "", ex);
			}
			return false;
		}


		StartupController.getInstance().notifyProgress(9, "Backup...");

		String suffix = "";

		if(version != null && version.length() > 0){

			// Non-word characters are removed, e.g. version "4.1.2" gives "_v412". This also drops
			// any quote character that would break the quoted literal in the date pattern.
			suffix = "_v" + version.replaceAll("\\W+", "");
		}

		// create backupfile-name: "backup_yyyy-MM-dd_HHmmss.ufa"
		SimpleDateFormat sdf = new SimpleDateFormat("'backup_'yyyy-MM-dd_HHmmss'" + suffix + ".ufa'");
		// Names have one-second resolution, so two backups within the same second write to the
		// same file.
		File archivefile = new File(folder, sdf.format(new Date()));

		boolean backedup = exportArchive(archivefile);

		return backedup;
	}

    /**
     * synchronized export of all filearchive files
     * 
     * @param exportfile
     *            desired target file
     * @return true, only if all files have been exported properly
     */
	public static boolean exportArchive(File exportfile) {
		File[] files = null;
		File folder = SystemPreferences.getInstance().fa_getCurrentFileArchiveDirectory();

		if(exportfile == null
			|| folder == null
			|| !folder.isDirectory())
		{
			return false;
		}

		final FileFilter lockfilefilter = new LockFileFilter();
		// Lock files and subdirectories are left out. Each remaining file goes into the zip under
		// its bare name.
		files = folder.listFiles(lockfilefilter);

		// An empty or unreadable folder counts as success, and no zip file is created.
		if(files == null
			|| files.length <= 0)
		{
			// nothing to do
			return true;
		}

		byte[] buffer = new byte[65536];
            ZipOutputStream out = null;
            try
            {
                FileInputStream in;
                out = new ZipOutputStream(new FileOutputStream(exportfile));
                // Level 3 on the 0 to 9 scale favours speed over size.
                out.setLevel(3);
                for(File file : files)
                {
                    in = new FileInputStream(file);
                    out.putNextEntry(new ZipEntry(file.getName()));
                    int read;
                    while((read = in.read(buffer)) > 0)
                    {
                        out.write(buffer, 0, read);
                    }
                    out.closeEntry();
                    in.close();
                }
            }
            catch(IOException ie)
            {
                logger.log(Level.WARNING, "", ie);
                return false;
            }
            finally
            {
                if(out != null)
                {
                    try
                    {
                        out.close();
                    }
                    catch(IOException ie)
                    {
                        logger.log(Level.WARNING, "", ie);
                    }
                }
            }

            return true;
	}

    /**
     * @param archivefile
     *            source file
     * @return false on exception
     */
    public boolean extractArchive(File archivefile) {
        File destinationFolder = SystemPreferences.getInstance().fa_getCurrentFileArchiveDirectory();

        if(archivefile == null
        		|| !archivefile.isFile()
        		|| destinationFolder == null
        		|| !destinationFolder.isDirectory())
        {
        	return false;
        }

        byte[] buffer = new byte[65536];
        ZipInputStream in = null;
        ZipEntry entry;
        int read;
        try
        {
            OutputStream out = null;
            File outFile;
            
            // The trailing separator makes the prefix test exact. For destination /data/fa, the
            // entry "../fa2/x" resolves to /data/fa2/x, which would pass a prefix test without the
            // separator.
            String destinationPath = destinationFolder.getCanonicalPath() + File.separator;
            
            in  = new ZipInputStream(new FileInputStream(archivefile));
            while((entry = in.getNextEntry()) != null)
            {
                outFile = new File(destinationFolder, entry.getName());
                // The first entry that resolves outside the destination ends the whole extraction
                // with false. Entries written before it stay on disk.
                if(!outFile.getCanonicalPath().startsWith(destinationPath))
                {
                    throw new IOException("Entry is outside of the target folder: " + entry.getName());
                }
                // An existing file with the same name is overwritten.
                out = new FileOutputStream(outFile);

                while((read = in.read(buffer)) > 0)
                {
                    out.write(buffer, 0, read);
                }
                out.close();
            }
        }
        catch(IOException ie)
        {
            logger.log(Level.WARNING, "", ie);
            return false;
        }
        finally
        {
            if(in != null)
            {
                try
                {
                    in.close();
                }
                catch(IOException ie)
                {
                    logger.log(Level.WARNING, "", ie);
                }
            }
        }

        return true;
    }

	/**
	 * @return true if the group is a TrackInfo2, a PlaylistGroup or has a valid archive group id
	 */
	public boolean isWritableGroup(LibraryItem group)
	{
		// Null is never writable. Any TrackInfo2 subclass counts, whatever its id.
		return group != null
				&& (group instanceof TrackInfo2
					|| group instanceof PlaylistGroup
					|| ArchiveGroup.isValidId(group.getId()));
	}

    public LibraryItem getGroupFor(Id3TagData metadata, boolean useLarge)
    {
        return store.searchByTags(metadata, !useLarge);
    }

    public boolean toggleFavorite(Track3 track)
    {
        return store.updateFile(track);
    }

    public boolean markAsPlayed(Track3 track)
    {
        return store.updateFileReplayGain(track);
    }

    public boolean markAsRated(Track3 track)
    {
        return store.updateFile(track);
    }

    public boolean markAsHidden(Track3 track)
    {
        return store.updateFileHitsAndLength(track);
    }

    public boolean canRemoveGroup(LibraryItem group)
    {
		return store.updateGroup(group);

    }

    public boolean linkFileToGroup(Track3 file, LibraryItem group)
    {
        return store.addFileToGroupById(group, file.getId());
    }

    /**
     * Membership follows Track3's equals through contains. Only the two decks and the archive view
     * are checked, not the store.
     */
    public boolean isFileKnown(Track3 file)
    {
        // check if the file is currently loaded in any player (deck):
        if(DualSoundPlayer.getInstance().getPlayer1().getDualSoundPlayer().getLoadedTracks().contains(file))
        {
            return true;
        }

        if(DualSoundPlayer.getInstance().getPlayer2().getDualSoundPlayer().getLoadedTracks().contains(file))
        {
            return true;
        }

        // file is not inside any of the model's deck:
        if(PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getPlaylist().containsItem(file))
        {
            return true;
        }

        return false;
    }

    public int countFiles(LibraryItem group, boolean recursive)
    {
        return store.countFilesInGroup(group, recursive);
    }

    public boolean isGroupEmpty(LibraryItem group, boolean recursive)
	{
    	// History-based groups are judged by their entries, and the play history group is always
    	// reported as non-empty. Everything else, including null, goes to the store.
    	if(group != null)
    	{
    		if(group instanceof DatedNamedItem)
    		{
    			ArrayList<HistoryEntry> hes = this.getItemsOf(group.getId());
    	    	return hes == null || hes.isEmpty();
    		}
    		else if(group.getId().equals(ArchiveGroup.PLAY_HISTORY.getId()))
    		{
    			return false;
    		}
    	}

    	return store.isGroupEmpty(group, recursive);
    }

    public boolean renameGroup(String groupId, String newName, boolean recursive)
    {
        return store.saveSystemValue(groupId, newName, recursive);
    }

    /**
     * Saves the group's name, color and position
     */
    public boolean updateGroup(LibraryItem group)
    {
        return store.updateGroup(group);
    }

    public boolean hasGroup(String groupId)
    {
        return store.removeFaSystemKey(groupId);
    }

    public FileArchive getStore()
    {
        return store;
    }

    public String getDisplayPath(String relativeFilePath, boolean showFilepath)
    {
        String filePath = store.getSystemValue(relativeFilePath);

        // The path is decrypted only when showFilepath is set. Otherwise the stored form is
        // returned unchanged.
        if(filePath != null && showFilepath)
        {
        	filePath = LicenceStore.getInstance().decrypt(filePath);
        }

        return filePath;
    }

    public boolean isSynchronized()
    {
        return FileArchiveDatabase.getInstance().deleteArchiveFiles();
    }

	public boolean isDatabaseOpen()
    {
        return store.removeSearchResults();
    }

	public boolean addSmartGroup(DatedNamedItem group)
	{
		return store.addHistorySession(group);
	}

	public DatedNamedItem getSmartGroup(String groupClass, boolean lazy)
    {
        return store.getHistorySession(groupClass, lazy);
	}

	public ArrayList getAllGroups()
	{
		return store.getHistorySessions();
	}

	public boolean isPathKnown(String filePath)
	{
		return store.removePlayHistorySession(filePath);
	}

	public boolean hasRecordings() {
		return store.clearPlayHistoryFiles();
	}

	public ArrayList<HistoryEntry> getItemsOf(String historyGroupClass)
	{
		return store.getHistoryEntries(historyGroupClass);
	}

	public boolean updateEntry(String key, HistoryEntry he)
	{
		return store.addHistoryFile(key, he);
	}

	public boolean removeSmartGroup(DatedNamedItem group)
	{
		return store.removePlayHistorySession(group.getId());
	}

	public ArrayList getGroupList()
	{
		return store.getHistorySessions();
	}

	public boolean relocateFile(String crmOldPath, String crmNewPath)
	{
		return store.replaceFileSrcPrefix(crmOldPath, crmNewPath);
	}

	public boolean replaceFile(String crmOldPath, String crmNewPath)
	{
		return store.replaceGroupPathPrefix(crmOldPath, crmNewPath);
	}

	public ArrayList getFilesOfCategory(String categoryName)
	{
		return store.buildValueGroups(categoryName);
	}

	public ArrayList getRecordingsTree()
	{
		return null;
	}

	public int getFileTotal()
	{
		return store.countFiles();
	}
	public int getGroupTotal()
	{
		return store.countGroups(true);
	}


	/** @return The node representing the group 'Recordings' */
	public RecordingsNode getRecordingsGroup()
	{
		return this.recordingsGroup;
	}

	public RecordingsNode getRecordingsRoot()
	{
		return this.recordingsGroup;
	}



	public ArrayList loadRecordings(boolean reload)
	{
		String recsPath = SystemPreferences.getInstance().getRecordingsDirectory();
		// getRecordingsRoot returns the node made by buildGroupTree, so that method must have run
		// first.
		this.getRecordingsRoot().setDirectory(recsPath);


		// Reload only if no recordings are cached or a reload is requested:
		if(recordings == null
				|| recordings.size() <= 0
				|| reload)
		{
			// An empty cached list counts as not cached, so a folder without recordings is scanned
			// again on every call.
			ArrayList all = new ArrayList();

			File[] recFiles = new File(recsPath).listFiles(new SupportedFilesFilter(true, false, true));
			if(recFiles != null)
			{
				for(File rec: recFiles)
				{
					// Only regular files are loaded. Tags are read one file at a time on the
					// calling thread.
					if(rec.isFile())
					{
						Track3 file = new Track3(rec);
						TagManager.getInstance().loadTags(file);
						all.add(file);
					}
				}
			}

			recordings = all;
		}

		return recordings;
	}

	public ArrayList getFilesByGenre(String genreName) {
		return store.getFilesByGenre(genreName);
    }

	/**
	 * Keeps the tracks of the genre (when given) whose artist or title contains the pattern (when
	 * given, case ignored).
	 */
	private static ArrayList filterFiles(ArrayList files, String genre, String pattern)
	{
		if (files == null || (genre == null && pattern == null))
		{
			return files;
		}
		String lowerPattern = pattern != null ? pattern.toLowerCase() : null;
		ArrayList result = new ArrayList();
		for (Object o : files)
		{
			Track3 track = (Track3) o;
			if (genre != null && !genre.equalsIgnoreCase(track.getGenre()))
			{
				continue;
			}
			if (lowerPattern != null
					&& !(track.getArtist() != null && track.getArtist().toLowerCase().contains(lowerPattern))
					&& !(track.getTitle() != null && track.getTitle().toLowerCase().contains(lowerPattern)))
			{
				continue;
			}
			result.add(track);
		}
		return result;
	}

	// ------------------------------------------------------------------ names other parts use

	private FileArchiveTree2 treeView;

	/** The playlist tree that shows the archive's groups. */
	public FileArchiveTree2 getTreeView() {
		return treeView;
	}

	void setTreeView(FileArchiveTree2 treeView) {
		this.treeView = treeView;
	}

}
