/*
 * Imports a DJ application's data folder into the file archive library on a SwingWorker thread.
 * doInBackground resets the counters and calls importLibrary, which switches off FA caching and
 * CDDB reading, finds a cue folder, then imports GROUPS.GPS with its group files and, if that
 * succeeds and a library is set, PLAYLIST.GPS with its playlists and played-songs lists.
 * Pipe-separated track lines become Track3 objects in parseTrack, and addTrackToGroup stores them
 * and attaches cue points. Progress and log text go out only as property change events, and
 * baseFolder must be set before the task runs.
 */
package solvato;

import com.sun.jna.platform.win32.Advapi32Util;
import com.sun.jna.platform.win32.WinReg;
import com.solvato.preferences.SystemPreferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.PlayerNative;

import org.jdesktop.swingworker.SwingWorker;

/**
 * doInBackground always returns true, so callers learn the outcome only from the counters and the
 * "task.logging", "progress_max", "progress_value" and "task_done" events.
 */
public class BpmImportTask extends SwingWorker
{
	/**
	 * Regex that matches a group.
	 */
	private final static Pattern SECTION_PATTERN = Pattern.compile("\\s*\\[(.+)\\]\\s*");
	/**
	 * Regex that matches a track.
	 */
	private final static Pattern TRACK_PATTERN = Pattern.compile("(?i)\\s*Track[^=]*=(.*)");
	/**
	 * Splits a track line at each '|'; Pattern.split drops trailing empty fields, so a line whose
	 * last fields are empty can fall below the nine fields that parseTrack requires.
	 */
	private final static Pattern PIPE_PATTERN = Pattern.compile("\\|");
	/**
	 * Matches the final dot and the word characters after it, in any case, so "Party.TXT" yields
	 * ".TXT"; removing it gives group names and cue file base names.
	 */
	private final static Pattern EXTENSION_PATTERN = Pattern.compile("(?i)\\.\\w+$");

	/** Logger of this task. */
	private Logger logger = Logger.getLogger(getClass().getName());
	/**
	 * Folder that contains the 'GROUPS.GPS' file.
	 */
	private File baseFolder;

	/**
	 * Every text file is read as ISO-8859-1, which maps each byte to exactly one char, so no line
	 * fails to decode.
	 */
	private static final String CHARSET = "ISO-8859-1";
	/**
	 * Name of the key in the GPS file containing the number of groups.
	 */
	private static final String GROUP_COUNT_KEY = "NumGroups";
	/**
	 * Name of the key in the GPS file containing the number of files.
	 */
	private static final String FILE_COUNT_KEY = "NumFiles";
	/**
	 * Prefix of each key in the GPS file that identifies a group (the group number
	 * is appended to the prefix)
	 */
	private static final String GROUP_PREFIX = "Group";
	/**
	 * Key of the library group holding imported playlists, and the prefix of each playlist
	 * subgroup key, as in "BPMPL/Party".
	 */
	private static final String PLAYLIST_KEY = "BPMPL";
	/**
	 * Parses the day.month.four-digit-year date that ends a played-songs entry name.
	 */
	private static final DateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy");
	/**
	 * Folder that contains the cue point files (name in upper case chars & .cue
	 * extension).
	 */
	private File cueFolder;
	/**
	 * Stays null unless writeToLibrary is true when importLibrary first runs; a null library also
	 * skips the playlist import.
	 */
	private FileArchiveManager library;

	public static final int MODE_NONE = 0;
	public static final int MODE_SINGLE = 1;
	public static final int MODE_MULTI = 2;

	/**
	 * Counts only tracks that were stored successfully; once maxImports is positive and reached,
	 * importGroupFile stops reading lines.
	 */
	private int filesImported = 0;
	/**
	 * Counts history entries written; importPlaylistEntries returns early once this reaches a
	 * positive maxImports.
	 */
	private int playedSongCount = 0;
	private int groupsAdded = 0;
	/**
	 * Counts every section header read, including those not stored when writeToLibrary is false.
	 */
	private int groupsParsed = 0;
	/**
	 * Zero or a negative value means no limit.
	 */
	private int maxImports = 0;
	private SystemPreferences preferences;
	/**
	 * When false, group files are still parsed and groupsParsed still counts sections, but nothing
	 * is written and filesImported stays 0.
	 */
	private boolean writeToLibrary = true;

	/**
	 * Reads the data folder path from the current user's registry hive. A non-empty LastApp value
	 * replaces the default application key; DataPath is used if present, otherwise AppPath plus
	 * "DATA". For example, AppPath "C:\App" and "C:\App\" both give "C:\App\DATA". Returns null if
	 * AppPath is missing or the path is not an existing directory.
	 */
	public static File findDataFolder()
	{
		// default path
		String appKey = "Software\\ALCATech\\BPM Profi";
		// query registry key (-2147483647 is HKEY_CURRENT_USER)
		String value = PlayerNative.getReg(-2147483647, "Software\\ALCATech\\BPM", "LastApp");
		if (value != null && value.length() > 0)
		{
			appKey = value;
		}
		String dataPath = PlayerNative.getReg(-2147483647, appKey + "\\General", "DataPath");
		if (dataPath == null || dataPath.length() <= 0)
		{
			dataPath = PlayerNative.getReg(-2147483647, appKey + "\\General", "AppPath");
			if (dataPath == null)
			{
				return null;
			}
			if (!dataPath.endsWith(File.separator))
			{
				dataPath = dataPath + File.separator;
			}
			dataPath = dataPath + "DATA";
		}
		if (dataPath != null && dataPath.length() > 0)
		{
			File dataFolder = new File(dataPath);
			if (dataFolder.isDirectory())
			{
				return dataFolder;
			}
		}

		return null;
	}

	public boolean isWriteToLibrary()
	{
		return writeToLibrary;
	}

	public void setWriteToLibrary(boolean writeToLibrary)
	{
		this.writeToLibrary = writeToLibrary;
	}

	/**
	 * A positive maxImports caps both the stored group-file tracks and the played songs; zero
	 * imports everything.
	 */
	public BpmImportTask(int maxImports)
	{
		super();
		this.maxImports = maxImports;
		preferences = SystemPreferences.getInstance();
	}

	public int getFilesImported()
	{
		return filesImported;
	}

	public int getGroupsAdded()
	{
		return groupsAdded;
	}

	public int getGroupsParsed()
	{
		return groupsParsed;
	}

	public void setBaseFolder(File baseFolder)
	{
		this.baseFolder = baseFolder;
	}

	/**
	 * Builds a tree from indentation. The number of leading whitespace characters is a line's
	 * depth. A depth-0 line becomes a child of root, and a deeper line is added under the item
	 * recorded one depth up in lastItemByIndent.
	 */
	@Deprecated
	public LibraryItem parseGroupTree(File file)
	{
		LibraryItem root = new LibraryItem();
		LibraryItem lastItemByIndent = new LibraryItem();

		InputStreamReader isReader = null;
		BufferedReader bReader = null;
		try
		{
			isReader = new InputStreamReader(new FileInputStream(file), CHARSET);
			bReader = new BufferedReader(isReader);
			String line = null;
			while ((line = bReader.readLine()) != null)
			{
				logger.info("line = " + line);
				Matcher matcher = Pattern.compile("(\\s*)(.*)").matcher(line);
				if (matcher.matches())
				{
					int intent = matcher.group(1).length();
					LibraryItem item = new LibraryItem();
					item.setName(matcher.group(2));
					if (intent >= lastItemByIndent.size() || lastItemByIndent.get(intent) == null)
					{
						lastItemByIndent.add(intent, item);
					}
					lastItemByIndent.set(intent, item);
					if (intent == 0)
					{
						root.addChild(item);
						logger.info("Add " + item + " to root");
					} else
					{
						lastItemByIndent.getChild(intent - 1).addChild(item);
						logger.info("Add " + item + " to " + root.get(intent - 1));
					}
				}
			}
		} catch (IOException ex)
		{
			logger.log(Level.WARNING, "", ex);
		} finally
		{
			try
			{
				isReader.close();
				bReader.close();
			} catch (IOException e)
			{
				logger.log(Level.WARNING, "", e);
			}
		}

		return root;
	}

	@Override
	protected Object doInBackground()
	{
		filesImported = 0;
		playedSongCount = 0;
		groupsAdded = 0;
		try
		{
			importLibrary();
		} catch (Throwable e)
		{
			logger.log(Level.WARNING, "", e);
		}
		return true;
	}

	/**
	 * The caching and CDDB preferences are saved first and restored in finally, so they come back
	 * even when the import throws. "task_done" is fired there on every path. The cue folder is
	 * looked up only while cueFolder is null, so a folder found once is kept for later runs.
	 */
	public boolean importLibrary()
	{
		boolean useFA = preferences.isUseFACaching();
		boolean scanCDDB = preferences.isReadFromCDDB();
		preferences.setUseFACaching(false);
		preferences.setReadFromCDDB(false);
		if (library == null)
		{
			if (writeToLibrary)
			{
				library = FileArchiveManager.getInstance();
			}
		}
		if (cueFolder == null)
		{
			// Candidates are tried in order: registry CuePath, registry DataPath\CUES (both
			// Windows only), baseFolder\CUES, then CUES two levels above baseFolder. The first
			// existing directory wins; if none exists, cueFolder stays null and addCuePoints does
			// nothing.
			ArrayList<File> folders = new ArrayList<File>();
			if (Platform.isWindows())
			{
				// A missing registry value throws here; the throw is ignored so that the remaining
				// candidates are still tried.
				try
				{
					folders.add(new File(Advapi32Util.registryGetStringValue(WinReg.HKEY_CURRENT_USER, "Software\\ALCATech\\BPM Profi\\General", "CuePath")));
				} catch (Throwable e)
				{
				}
				try
				{
					folders.add(new File(Advapi32Util.registryGetStringValue(WinReg.HKEY_CURRENT_USER, "Software\\ALCATech\\BPM Profi\\General", "DataPath"), "CUES"));
				} catch (Throwable e)
				{
				}
			}
			folders.add(new File(baseFolder, "CUES"));
			folders.add(new File(baseFolder, ".." + File.separator + ".." + File.separator + "CUES"));
			for (File folder : folders)
			{
				if (folder.isDirectory())
				{
					cueFolder = folder;
					break;
				}
			}
		}
		boolean ok = false;
		try
		{
			ok = importGroupsFile();
			// The playlist file is only read when the groups file loaded and a library is present.
			ok = ok && (library == null || importPlaylistFile());
		} finally
		{
			preferences.setUseFACaching(useFA);
			preferences.setReadFromCDDB(scanCDDB);
			firePropertyChange("task_done", false, true);
		}

		return ok;
	}

	/**
	 * Loads GROUPS.GPS as a Java Properties file and returns false only if it cannot be loaded.
	 * NumGroups and NumFiles feed the log and the progress maximum, and default to
	 * Integer.MAX_VALUE when absent.
	 */
	private boolean importGroupsFile()
	{
		// check GROUPS.GPS access
		Properties properties = new Properties();
		try
		{
			properties.load(new FileInputStream(new File(baseFolder, "GROUPS.GPS")));
		} catch (IOException e)
		{
			firePropertyChange("task.logging", null, e.getLocalizedMessage());
			logger.log(Level.WARNING, "", e);

			return false;
		}
		int groupsFileCount = Integer.valueOf(properties.getProperty(GROUP_COUNT_KEY, String.valueOf(Integer.MAX_VALUE)));
		logger.info("numberOfGroups = " + groupsFileCount);
		int filesFileCount = Integer.valueOf(properties.getProperty(FILE_COUNT_KEY, String.valueOf(Integer.MAX_VALUE)));
		logger.info("numberOfFiles = " + filesFileCount);
		firePropertyChange("task.logging", null, "Nr of groups to import: " + groupsFileCount);
		firePropertyChange("task.logging", null, "Nr of files to import: " + filesFileCount);
		firePropertyChange("precalc_done", false, true);
		firePropertyChange("progress_max", 0, filesFileCount);
		// Group1, Group2, … are read in sequence until the first missing or empty key, so a gap in
		// the numbering ends the import. Listed files that do not exist are skipped without a
		// message.
		for (int i = 1;; i++)
		{
			String groupFileName = properties.getProperty(GROUP_PREFIX + i);
			if (groupFileName == null || groupFileName.length() <= 0)
			{
				break;
			}
			logger.info("> groupFilename = " + groupFileName);
			// check group file name
			File groupFile = new File(baseFolder, groupFileName);
			if (groupFile.exists())
			{
				firePropertyChange("task.logging", null, "parseGroupFile " + i + "/" + groupsFileCount + ": " + groupFile.getName());
				importGroupFile(groupFile);
			}
		}
		firePropertyChange("task.logging", null, "----------------------");
		firePropertyChange("task.logging", null, "Nr of files to import: " + filesFileCount);
		firePropertyChange("task.logging", null, "Nr of files imported: " + getFilesImported());
		firePropertyChange("task.logging", null, "----------------------");

		return true;
	}

	/**
	 * Loads PLAYLIST.GPS and makes sure a BPMPL group exists under the library's last group. Each
	 * GroupN file becomes a subgroup keyed "BPMPL/<name without extension>" and has its entries
	 * imported. The first file whose name is a played-songs name is held back and imported last
	 * into the library's default group.
	 */
	private boolean importPlaylistFile()
	{
		// try to read playlist file
		Properties properties = new Properties();
		try
		{
			properties.load(new FileInputStream(new File(baseFolder, "PLAYLIST.GPS")));
		} catch (IOException e2)
		{
			logger.log(Level.WARNING, "", e2);

			return false;
		}
		// create 'Playlist Archiv' folder
		LibraryItem playlistFolder = library.getGroupByName(PLAYLIST_KEY);
		if (playlistFolder == null)
		{
			HashMap<String, String> localizedNames = new HashMap<String, String>();
			localizedNames.put("de", "Playlisten Archiv");
			localizedNames.put("en", "Playlist Archive");
			localizedNames.put("es", "Archivo de Playlist");
			localizedNames.put("fr", "Playliste Archive");
			localizedNames.put("nl", "Playlist Archief");
			localizedNames.put("se", "Spelliste Arkiv");
			// For example, language "de" gives "Playlisten Archiv"; a language missing from the
			// map, such as "it", falls back to the English name.
			String name = localizedNames.get(preferences.getLocale().getLanguage());
			if (name == null)
			{
				name = localizedNames.get("en");
			}
			playlistFolder = new LibraryItem(library.getLastGroup(), name);
			playlistFolder.setKey(PLAYLIST_KEY);
			library.moveGroup(library.getLastGroup(), playlistFolder);
		}
		// loop over all group files within the playlist file
		File trackFile = null;
		HashSet<String> playedNames = new HashSet<String>();
		playedNames.add("GESPIELTE LIEDER");
		playedNames.add("PLAYED SONGS");
		playedNames.add("PISTAS REPRODUCIDAS");
		playedNames.add("CHANSONS JOUEES");
		playedNames.add("GESPEELDE NUMMERS");
		playedNames.add("SPELATE L\u00c5TAR");
		for (int i = 1;; i++)
		{
			String groupFileName = properties.getProperty(GROUP_PREFIX + i);
			if (groupFileName == null || groupFileName.length() <= 0)
			{
				break;
			}
			String groupName = EXTENSION_PATTERN.matcher(groupFileName).replaceFirst("");
			// The name is compared without its extension and in upper case, so "Played Songs.txt"
			// matches. Only the first match is held back; later matches are imported as ordinary
			// playlists.
			if (trackFile == null && playedNames.contains(groupName.toUpperCase()))
			{
				trackFile = new File(baseFolder, groupFileName);
			} else
			{
				final String key = playlistFolder.getKey().concat("/").concat(groupName);
				LibraryItem item = library.getGroupByName(key);
				if (item == null)
				{
					item = new LibraryItem(playlistFolder, groupName);
					item.setKey(key);
					library.moveGroup(playlistFolder, item);
				}
				importPlaylistEntries(item, new File(baseFolder, groupFileName));
			}
		}
		if (trackFile != null)
		{
			// Entries become history items only if the default group's key equals the PLAY_HISTORY
			// id; importPlaylistEntries makes that check.
			importPlaylistEntries(library.getDefaultGroup(), trackFile);
		}

		return true;
	}

	/**
	 * Each line has the form "name=file": the name labels a sublist and the file is a track list
	 * relative to baseFolder. Lines without '=' or with nothing after it are skipped. Under the
	 * play-history group, each entry becomes a dated smart group, and one that already exists is
	 * skipped entirely. Under any other group, a subgroup keyed "<group key>/<name>" is reused or
	 * created.
	 */
	private boolean importPlaylistEntries(LibraryItem group, File file)
	{
		if (group == null || file == null || !file.isFile())
		{
			return false;
		}
		try
		{
			// iterate over all lines within the file
			InputStreamReader isReader = new InputStreamReader(new FileInputStream(file), CHARSET);
			BufferedReader bReader = new BufferedReader(isReader);
			String line = null;
			while ((line = bReader.readLine()) != null)
			{
				int pos = line.indexOf('=');
				if (pos < 0)
				{
					continue;
				}
				String name = line.substring(0, pos);
				String fileName = line.substring(pos + 1);
				if (fileName == null || fileName.length() <= 0)
				{
					continue;
				}
				final String key = group.getKey().concat("/").concat(name);
				LibraryItem item = null;
				if (group.getKey().equals(ArchiveGroup.PLAY_HISTORY.getId()))
				{
					if (library.getSmartGroup(key, false) != null)
					{
						continue;
					}
					long dateTime = System.currentTimeMillis();

					try
					{
						// determine start point of date
						int i = 0;
						for (i = 0; i < name.length(); i++)
						{
							if (Character.isDigit(name.codePointAt(i)))
							{
								break;
							}
						}
						dateTime = DATE_FORMAT.parse(name.substring(i)).getTime();
					} catch (ParseException e)
					{
					}
					Timestamp timestamp = new Timestamp(dateTime);
					item = new DatedNamedItem(name, timestamp);
					item.setKey(key);
					library.addSmartGroup((DatedNamedItem) item);
				} else
				{
					item = library.getGroupByName(key);
					if (item == null)
					{
						item = new LibraryItem(group, name);
						item.setKey(key);
						library.moveGroup(group, item);
					}
				}
				importTrackList(item, new File(baseFolder, fileName));
				// Checked after each whole track list, so the count can exceed maxImports by up to
				// one list's length.
				if (maxImports > 0 && playedSongCount >= maxImports)
				{
					return true;
				}
			}
		} catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Splits each line at '|' and skips lines that parseTrack rejects. For a dated history group,
	 * each track reuses the library file with the same path or is added first, then gets a
	 * HistoryEntry. Each later entry is one second later, so a list of three played at time T is
	 * stored at T, T+1s and T+2s. For any other group, addTrackToGroup is used.
	 */
	private boolean importTrackList(LibraryItem group, File file)
	{
		if (group == null || file == null || !file.isFile())
		{
			return false;
		}
		firePropertyChange("task.logging", null, (group instanceof DatedNamedItem ? "Import Played Songs " : "Import Playlist ") + group.getName());
		// in case of a played group, we count the song in order to make time stamps
		// increasing
		Timestamp timestamp = null;
		if (group instanceof DatedNamedItem)
		{
			timestamp = ((DatedNamedItem) group).getDate();
		}
		if (timestamp == null)
		{
			timestamp = new Timestamp(System.currentTimeMillis());
		}

		try
		{
			InputStreamReader isReader = new InputStreamReader(new FileInputStream(file), CHARSET);
			BufferedReader bReader = new BufferedReader(isReader);
			String line = null;
			while ((line = bReader.readLine()) != null)
			{
				String[] split = PIPE_PATTERN.split(line);
				Track3 track = parseTrack(split);
				if (track != null)
				{
					if (group instanceof DatedNamedItem)
					{
						Track3 album = library.getFileByPath(track.getPath());
						if (album == null)
						{
							album = track;
							library.addToCurrentGroup(album);
						}

						HistoryEntry entry = new HistoryEntry(album);
						entry.setPlayedAt(timestamp);
						library.updateEntry(group.getKey(), entry);
						playedSongCount++;
						timestamp.setTime(timestamp.getTime() + 1000);
					} else
					{
						addTrackToGroup(group, track);
					}
				}
			}
		} catch (IOException e)
		{
			logger.log(Level.WARNING, "", e);
			return false;
		}

		return true;
	}

	/**
	 * Applies the same indentation scheme as parseGroupTree to GROUPS.GPS in baseFolder, and
	 * prints errors to standard error.
	 */
	@Deprecated
	private void readGroupTree()
	{
		LibraryItem root = new LibraryItem();
		LibraryItem lastItemByIndent = new LibraryItem();

		InputStreamReader isReader = null;
		BufferedReader bReader = null;
		try
		{
			isReader = new InputStreamReader(new FileInputStream(new File(baseFolder, "GROUPS.GPS")), CHARSET);
			bReader = new BufferedReader(isReader);
			String line = null;
			while ((line = bReader.readLine()) != null)
			{
				logger.info("line = " + line);
				Matcher matcher = Pattern.compile("(\\s*)(.*)").matcher(line);
				if (matcher.matches())
				{
					int indent = matcher.group(1).length();
					LibraryItem item = new LibraryItem();
					item.setName(matcher.group(2));
					if (indent >= lastItemByIndent.size() || lastItemByIndent.get(indent) == null)
					{
						lastItemByIndent.add(indent, item);
					}
					lastItemByIndent.set(indent, item);
					if (indent == 0)
					{
						root.addChild(item);
						logger.info("Add " + item + " to root");
					} else
					{
						lastItemByIndent.getChild(indent - 1).addChild(item);
						logger.info("Add " + item + " to " + root.get(indent - 1));
					}
				}
			}
		} catch (IOException ex)
		{
			ex.printStackTrace();
		} finally
		{
			try
			{
				isReader.close();
				bReader.close();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads one group file line by line. A "[name]" line opens a group, and a "Track…=" line adds
	 * a track to the group opened last. Tracks before the first header go to rootItem, which
	 * carries the library's last group name and key. Reading stops early once filesImported
	 * reaches a positive maxImports.
	 */
	private void importGroupFile(File file)
	{
		LibraryItem currentGroup;
		if (writeToLibrary)
		{
			currentGroup = library.getLastGroup();
		} else
		{
			currentGroup = new LibraryItem("root");
		}
		// While every track of the current group sits in one directory, lastFileDir holds that
		// directory. When the group ends, a group with no path of its own takes it. Tracks in
		// "D:\A" and "D:\A" give the path "D:\A"; a later track in "D:\B" clears it for good.
		boolean startGroup = true;
		File lastFileDir = null;
		ArrayList<TaggedItem> groups = new ArrayList<TaggedItem>();
		TaggedItem rootItem = new TaggedItem();
		rootItem.setName(currentGroup.getName());
		rootItem.setKey(currentGroup.getKey());
		InputStreamReader isReader = null;
		BufferedReader bReader = null;
		try
		{
			isReader = new InputStreamReader(new FileInputStream(file), CHARSET);
			bReader = new BufferedReader(isReader);
			String line = null;
			TaggedItem current = rootItem;
			int groupsCount = 0;
			while ((line = bReader.readLine()) != null && (maxImports <= 0 || filesImported < maxImports))
			{
				logger.info("\nline = " + line);
				Matcher m = SECTION_PATTERN.matcher(line);
				if (m.matches())
				{
					// Finishes the previous group before the new header replaces current.
					if (current != null && (current.getPath() == null || current.getPath().length() <= 0) && startGroup && lastFileDir != null)
					{
						current.setPath(lastFileDir.getPath());
						if (writeToLibrary)
						{
							library.updateGroup(current);
						}
					}
					startGroup = true;
					lastFileDir = null;
					String groupName = m.group(1).trim();
					TaggedItem parent = current;
					// The first section always hangs under the root item. Later sections go under
					// the most recently added group whose tag starts the section name, and that
					// tag plus one more character is cut from the name, so "Rock.Classic" under
					// tag "Rock" becomes "Classic". The tag is used as a regular expression.
					// A later section with no matching tag hangs under the root item.
					if (groupsCount > 0)
					{
						parent = findParentGroup(groupName, groups);
					}
					if (parent != null && groupsCount > 0)
					{
						groupName = groupName.replaceFirst(parent.getTag() + ".", "");
					}
					if (parent == null)
					{
						parent = rootItem;
					}
					// The name with the parent's tag removed and the full trimmed section text are
					// both passed in; findParentGroup later reads the tag.
					current = new TaggedItem(groupName, m.group(1).trim());
					groups.add(current);
					groupsCount++;
					logger.info("+++ Add " + current + "(" + current.getKey() + ") to " + parent + "(" + parent.getKey() + ")");
					groupsParsed++;
					if (writeToLibrary)
					{
						// groupsAdded counts only the groups for which moveGroup reports success.
						if (library.moveGroup(parent, current))
						{
							groupsAdded++;
						}
					}
					firePropertyChange("task.logging", null, "Import Group " + current.getName());
					continue;
				}
				m = TRACK_PATTERN.matcher(line);
				if (m.matches())
				{
					String fileLine = m.group(1).trim();
					logger.info("fileLine = " + fileLine);
					String[] split = fileLine.split("\\|");
					Track3 track = parseTrack(split);
					logger.info("add file " + (filesImported + 1) + " to group " + current + " => faf = " + track);
					if (track == null)
					{
						continue;
					}
					// Directory tracking runs even when writeToLibrary is false, because it needs
					// only the parsed path.
					if (startGroup)
					{
						File fileDir = track.getFile().getParentFile();
						if (lastFileDir == null)
						{
							lastFileDir = fileDir;
						} else if (!lastFileDir.equals(fileDir))
						{
							startGroup = false;
							lastFileDir = null;
						}
					}
					if (writeToLibrary)
					{
						// filesImported grows only when the store succeeds, so failed tracks do
						// not count toward maxImports or the progress.
						if (addTrackToGroup(current, track))
						{
							filesImported++;
							firePropertyChange("progress_value", 0, filesImported);
						}
					}
				}
			}
			// Finishes the last group of the file in the same way as at a section header.
			if (current != null && (current.getPath() == null || current.getPath().length() <= 0) && startGroup && lastFileDir != null)
			{
				current.setPath(lastFileDir.getPath());
				if (writeToLibrary)
				{
					library.updateGroup(current);
				}
			}
		} catch (IOException ex)
		{
			logger.log(Level.WARNING, "", ex);
		} finally
		{
			try
			{
				isReader.close();
				bReader.close();
			} catch (IOException e)
			{
				logger.log(Level.WARNING, "", e);
			}
		}
	}

	/**
	 * Searches from the newest group back, so the most recent group whose tag prefixes the name
	 * wins. With groups "Rock" then "Pop", the name "Rock.Classic" gets "Rock" as its parent.
	 * Returns null when no tag matches.
	 */
	private TaggedItem findParentGroup(String name, ArrayList<TaggedItem> groups)
	{
		for (int i = groups.size() - 1; i >= 0; i--)
		{
			TaggedItem group = groups.get(i);
			if (name.startsWith(group.getTag()))
			{
				return group;
			}
		}
		return null;
	}

	/**
	 * newValues[0] is a flag; when it is non-zero, newValues[1] is sent as the "progress_value"
	 * event.
	 */
	protected void process(Object... newValues)
	{
		if (((Integer) newValues[0]) != 0)
		{
			firePropertyChange("progress_value", null, (Integer) newValues[1]);
		}
	}

	/**
	 * Returns null for fewer than nine fields. Fields 0 and 2–8 are path, artist, title, album,
	 * key, genre, comment and year; fields 1 and 9 are not read. The optional field 10 is the BPM,
	 * where a comma becomes a dot so "128,5" parses as 128.5, and field 11 is the length. A bad
	 * number is logged and leaves that value unset, but the track is still returned.
	 */
	public Track3 parseTrack(String[] values)
	{
		if (values == null || values.length < 9)
		{
			return null;
		}
		Track3 track = new Track3();
		String fileName = values[0].trim();
		File file = new File(fileName);
		try
		{
			// this removes "...\\..."
			track.setPath(file.getCanonicalPath());
		} catch (IOException e)
		{
			// If the path cannot be resolved, the raw trimmed name is kept, so the track still has
			// a path.
			track.setPath(fileName);
		}
		track.setArtist(values[2].trim());
		track.setTitle(values[3].trim());
		track.setAlbum(values[4].trim());
		track.setKey(values[5].trim());
		track.setGenre(values[6].trim());
		track.setComment(values[7].trim());
		track.setYear(values[8].trim());
		try
		{
			if (values.length > 10)
			{
				track.setBpm(NumberUtil.round(Double.valueOf(values[10].trim().replaceAll(",", ".")), 2));
			}
		} catch (NumberFormatException e)
		{
			logger.log(Level.WARNING, "", e);
		}
		try
		{
			if (values.length > 11)
			{
				track.setLength(Long.valueOf(values[11].trim()));
			}
		} catch (NumberFormatException e)
		{
			logger.log(Level.WARNING, "", e);
		}

		return track;
	}

	/**
	 * @return true is the transfer to the group was successful.
	 */
	private boolean addTrackToGroup(LibraryItem group, Track3 track)
	{
		// A file already in the library is first moved into the group. If the move fails, the
		// stored copy is linked to the group by id instead. A new file is stored and then gets cue
		// points; the result is false if either step fails, and cue points are skipped when
		// storing fails.
		boolean ok = true;
		if (library.isFileInLibrary(track))
		{
			if (library.moveFile(track, group))
			{
				return true;
			}

			return library.getStore().addFileToGroupById(group, library.getFileByPath(track.getPath()).getId());
		}
		ok = library.getStore().addFile(group, track);
		ok = ok && addCuePoints(track);

		return ok;
	}

	/**
	 * Looks for the track's file name without extension, in upper case, plus ".CUE" in cueFolder:
	 * "Song.mp3" gives "SONG.CUE". A missing folder or file counts as success; only an IOException
	 * returns false.
	 */
	private boolean addCuePoints(Track3 track)
	{
		boolean ok = true;
		if (cueFolder != null)
		{
			Matcher m = EXTENSION_PATTERN.matcher(track.getFile().getName());
			String cueFileName = m.replaceFirst("").toUpperCase().concat(".CUE");
			File file = new File(cueFolder, cueFileName);
			if (file.isFile())
			{
				try
				{
					RandomAccessFile raf = new RandomAccessFile(file, "r");
					// Each entry holds two little-endian 32-bit values whose sum is converted to
					// milliseconds, plus a slot byte 0x24 past the entry start. Bytes 10 27 00 00
					// read as 0x2710 = 10000, and a sum of 176400 gives 1000 ms.
					int readPos = 0x14;
					while (readPos < raf.length())
					{
						raf.seek(readPos);
						int ms = raf.readUnsignedByte();
						ms = ms | (raf.readUnsignedByte() << 8);
						ms = ms | (raf.readUnsignedByte() << 16);
						ms = ms | (raf.readUnsignedByte() << 24);
						int start = ms;

						ms = raf.readUnsignedByte();
						ms = ms | (raf.readUnsignedByte() << 8);
						ms = ms | (raf.readUnsignedByte() << 16);
						ms = ms | (raf.readUnsignedByte() << 24);

						// convert the byte offset to milliseconds (176.4 bytes per millisecond)
						long position = Math.round(((long) start + ms) / 176.4);

						// read target pos
						raf.seek(readPos + 0x24);
						int pos = raf.readUnsignedByte();
						// readUnsignedByte returns 0–255, so only a non-positive position stops
						// the cue point from being stored.
						if (pos >= 0 && position > 0L)
						{
							library.updateLongValue(track, pos, position);
						}
						// jump to next audio entry
						readPos += 247852;
					}
					raf.close();
				} catch (IOException e)
				{
					ok = false;
				}
			}
		}

		return ok;
	}
}
