/*
 * Loads an iTunes library property list into memory and answers its playlists and their track
 * entries. The file comes from setLibraryPath or else the preferences. getItunesLibrary,
 * getPlaylists and getPlaylistTracks all go through ensureLoaded, which reads the file only when
 * it differs from the one last read. loadLibrary parses with readPlist into Maps, Lists and
 * scalars, then turns the Tracks dict into ItunesEntry objects keyed by track id and the Playlists
 * array into Playlist objects holding track ids. isLibraryFormat and chooseFile help pick a file
 * before it is set.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * The iTunes library: reads the library's XML file (a property list) and answers its playlists
 * and the entries (ItunesEntry) of each playlist. The file is the one set in the preferences, by
 * default the library file in the user's music folder; chooseFile lets the user pick another.
 */
public class FileChooser {

	private static final Logger logger = Logger.getLogger(FileChooser.class.getName());

	public static final String LIBRARY_FILE_NAME = "iTunes Music Library.xml";

	private static FileChooser instance;

	/** Path set with setLibraryPath; null means the preferences' location. */
	private String libraryPath;

	/** The file the tracks and playlists were read from, null before reading. */
	private File loadedFile;

	/** Track id (Integer) to ItunesEntry. */
	private HashMap tracks = new HashMap();

	private ArrayList<Playlist> playlists = new ArrayList<Playlist>();

	protected FileChooser() {
	}

	public static synchronized FileChooser getInstance() {
		if (instance == null) {
			instance = new FileChooser();
		}
		return instance;
	}

	/**
	 * The library with its tracks and playlists read (from the preferences' location when nothing
	 * was read yet).
	 */
	public static FileChooser getItunesLibrary() {
		FileChooser library = getInstance();
		library.ensureLoaded();
		return library;
	}

	/**
	 * Where iTunes keeps its library by default: the iTunes folder in the user's music folder
	 * ("Music", or "My Music" where that is the one that exists).
	 */
	public File getDefaultDir() {
		// Example: with no ~/Music folder but a ~/My Music folder, the answer is ~/My
		// Music/iTunes/iTunes Music Library.xml; when neither exists, the Music path is still
		// answered.
		File home = new File(System.getProperty("user.home"));
		File music = new File(home, "Music");
		File myMusic = new File(home, "My Music");
		if (!music.isDirectory() && myMusic.isDirectory()) {
			music = myMusic;
		}
		return new File(new File(music, "iTunes"), LIBRARY_FILE_NAME);
	}

	/**
	 * The library file: the path set with setLibraryPath, else the preferences' location.
	 */
	public File getLibraryFile() {
		if (libraryPath != null) {
			return new File(libraryPath);
		}
		// A missing file only shows up when it is read, as a logged failure in ensureLoaded.
		return SystemPreferences.getInstance().fa_getITunesLocation();
	}

	public String getLibraryPath() {
		return getLibraryFile().getAbsolutePath();
	}

	/**
	 * Sets the library file; the tracks and playlists are read again on the next request.
	 */
	public void setLibraryPath(String path) {
		libraryPath = path;
		// Clearing loadedFile makes ensureLoaded read again, even when the path names the same
		// file as before.
		loadedFile = null;
	}

	/**
	 * Lets the user pick the library file; answers the current library file when the dialog is
	 * cancelled.
	 */
	public File chooseFile() {
		File current = getLibraryFile();
		// A file with no parent gives a null directory, which JFileChooser treats as the user's
		// default folder.
		JFileChooser chooser = new JFileChooser(current.getParentFile());
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setFileFilter(new FileNameExtensionFilter("iTunes library (*.xml)", new String[] { "xml" }));
		if (current.isFile()) {
			chooser.setSelectedFile(current);
		}
		// The main window is the dialog's parent; a cancelled or closed dialog falls through to
		// the current file.
		if (chooser.showOpenDialog(MainWindow.getInstance()) == JFileChooser.APPROVE_OPTION
				&& chooser.getSelectedFile() != null) {
			return chooser.getSelectedFile();
		}
		return current;
	}

	/**
	 * True when the file is a readable property list that looks like an iTunes library (its head
	 * names the library's version keys or its tracks).
	 */
	public boolean isLibraryFormat(File file) {
		if (file == null || !file.isFile() || !file.canRead()) {
			return false;
		}
		// Only the first 4096 characters are checked; the markers must appear within them.
		char[] head = new char[4096];
		int read = 0;
		Reader reader = null;
		try {
			reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
			int n;
			// read may return fewer chars than asked, so the loop keeps filling until the buffer
			// is full or the stream ends (-1).
			while (read < head.length && (n = reader.read(head, read, head.length - read)) > 0) {
				read += n;
			}
		} catch (IOException e) {
			logger.log(Level.FINE, "Couldn't read " + file, e);
			return false;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					// nothing to do
				}
			}
		}
		String text = new String(head, 0, read);
		// Example: a head holding both "<plist" and "<key>Tracks</key>" passes; a plist with
		// neither library key in its first 4096 chars fails.
		return text.contains("<plist") && (text.contains("<key>Major Version</key>") || text.contains("<key>Tracks</key>"));
	}

	/**
	 * Reads the tracks and playlists of the library file. A file that can't be read or parsed
	 * throws IllegalArgumentException and leaves the library empty.
	 */
	public void loadLibrary(File file) {
		// State is cleared and loadedFile is set before parsing, so a failed read leaves an empty
		// library. ensureLoaded then treats it as loaded for this file and won't retry until the
		// path changes or loadTracks is called.
		tracks = new HashMap();
		playlists = new ArrayList<Playlist>();
		loadedFile = file;
		Object root;
		InputStream in = null;
		try {
			in = new BufferedInputStream(new FileInputStream(file));
			root = readPlist(in);
		} catch (IOException e) {
			throw new IllegalArgumentException("Couldn't read iTunes library " + file, e);
		} catch (XMLStreamException e) {
			throw new IllegalArgumentException("Couldn't parse iTunes library " + file, e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// nothing to do
				}
			}
		}
		// The top value must be a dict; a plist with no value gives null from readPlist and fails
		// here too.
		if (!(root instanceof Map)) {
			throw new IllegalArgumentException("No iTunes library: " + file);
		}
		Map library = (Map) root;
		Object trackDict = library.get("Tracks");
		if (trackDict instanceof Map) {
			// The Tracks dict's keys are ignored and each entry's own Track ID becomes the key, so
			// a later entry with the same id replaces the earlier one, and entries without an id
			// land under 0.
			for (Iterator it = ((Map) trackDict).values().iterator(); it.hasNext();) {
				Object value = it.next();
				if (value instanceof Map) {
					ItunesEntry entry = toEntry((Map) value);
					tracks.put(Integer.valueOf(entry.getTrackId()), entry);
				}
			}
		}
		Object playlistArray = library.get("Playlists");
		if (playlistArray instanceof List) {
			for (Iterator it = ((List) playlistArray).iterator(); it.hasNext();) {
				Object value = it.next();
				if (value instanceof Map) {
					playlists.add(toPlaylist((Map) value));
				}
			}
		}
		logger.info("iTunes library " + file + ": " + tracks.size() + " tracks, " + playlists.size() + " playlists");
	}

	/**
	 * Reads the library file (again) with its tracks and playlists.
	 */
	public void loadTracks() {
		loadLibrary(getLibraryFile());
	}

	public ArrayList<Playlist> getPlaylists() {
		ensureLoaded();
		// A later read assigns a new list, so a list obtained earlier keeps the old playlists.
		return playlists;
	}

	/**
	 * The entries of the playlist with the id, in playlist order; empty for an unknown id. Track
	 * ids the library doesn't list are left out.
	 */
	public ArrayList getPlaylistTracks(int playlistId) {
		ensureLoaded();
		ArrayList entries = new ArrayList();
		for (Playlist playlist : playlists) {
			if (playlist.getId() == playlistId) {
				for (Iterator it = playlist.getTracks().iterator(); it.hasNext();) {
					Object entry = tracks.get(it.next());
					if (entry != null) {
						entries.add(entry);
					}
				}
				break;
			}
		}
		return entries;
	}

	public ArrayList getPlaylistEntries(int playlistId) {
		return getPlaylistTracks(playlistId);
	}

	/**
	 * Reads the library file when it was not read yet (nothing, or another file, was read); a
	 * failure is logged and leaves the library empty.
	 */
	private void ensureLoaded() {
		// File.equals compares abstract paths, so the same file named by a different path is read
		// again.
		if (loadedFile != null && loadedFile.equals(getLibraryFile())) {
			return;
		}
		File file = getLibraryFile();
		try {
			loadLibrary(file);
		} catch (IllegalArgumentException e) {
			logger.log(Level.WARNING, "Couldn't load iTunes library " + file, e);
		}
	}

	private static ItunesEntry toEntry(Map dict) {
		ItunesEntry entry = new ItunesEntry();
		entry.setTrackId(intValue(dict.get("Track ID")));
		entry.setName(stringValue(dict.get("Name")));
		entry.setArtist(stringValue(dict.get("Artist")));
		entry.setAlbum(stringValue(dict.get("Album")));
		entry.setGenre(stringValue(dict.get("Genre")));
		entry.setComment(stringValue(dict.get("Comments")));
		entry.setLocation(stringValue(dict.get("Location")));
		entry.setRating(intValue(dict.get("Rating")));
		// Total Time arrives as a Long from readPlist; a missing or non-numeric value gives 0.
		entry.setTotalTime(dict.get("Total Time") instanceof Number ? ((Number) dict.get("Total Time")).longValue() : 0L);
		return entry;
	}

	private static Playlist toPlaylist(Map dict) {
		Playlist playlist = new Playlist(intValue(dict.get("Playlist ID")), stringValue(dict.get("Name")));
		playlist.setPersistentId(stringValue(dict.get("Playlist Persistent ID")));
		Object items = dict.get("Playlist Items");
		if (items instanceof List) {
			for (Iterator it = ((List) items).iterator(); it.hasNext();) {
				Object item = it.next();
				// Items without a numeric Track ID are skipped, so no playlist holds a 0
				// placeholder.
				if (item instanceof Map && ((Map) item).get("Track ID") instanceof Number) {
					playlist.addTrack(intValue(((Map) item).get("Track ID")));
				}
			}
		}
		return playlist;
	}

	private static int intValue(Object value) {
		// Long values are narrowed to int; anything missing or non-numeric becomes 0.
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	private static String stringValue(Object value) {
		return value == null ? null : value.toString();
	}

	// property list ---------------------------------------------------------------------------

	/**
	 * Reads the top value of a property list: dict as a Map (in file order), array as a List,
	 * string, date and data as String, integer as Long, real as Double, true and false as Boolean.
	 * The document type is not loaded.
	 */
	static Object readPlist(InputStream in) throws XMLStreamException {
		// DTD support and external entities are switched off, so the DOCTYPE the file names is
		// never fetched or expanded.
		XMLInputFactory factory = XMLInputFactory.newInstance();
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		factory.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
		XMLStreamReader reader = factory.createXMLStreamReader(in);
		try {
			while (reader.hasNext()) {
				// The plist wrapper element is skipped; the first other start element is the root
				// value.
				if (reader.next() == XMLStreamConstants.START_ELEMENT && !"plist".equals(reader.getLocalName())) {
					return readValue(reader);
				}
			}
			return null;
		} finally {
			reader.close();
		}
	}

	/** Reads the value whose start element the reader stands on, up to its end element. */
	private static Object readValue(XMLStreamReader reader) throws XMLStreamException {
		String element = reader.getLocalName();
		if ("dict".equals(element)) {
			Map dict = new LinkedHashMap();
			// A value is stored under the last key read; a value before any key goes under a null
			// key.
			String key = null;
			while (reader.hasNext()) {
				int event = reader.next();
				// Nested values are read to their own end tags by the recursive call, and keys by
				// getElementText, so the next end element is this dict's own.
				if (event == XMLStreamConstants.END_ELEMENT) {
					return dict;
				}
				if (event == XMLStreamConstants.START_ELEMENT) {
					if ("key".equals(reader.getLocalName())) {
						key = reader.getElementText();
					} else {
						dict.put(key, readValue(reader));
					}
				}
			}
			return dict;
		}
		if ("array".equals(element)) {
			List array = new ArrayList();
			while (reader.hasNext()) {
				int event = reader.next();
				if (event == XMLStreamConstants.END_ELEMENT) {
					return array;
				}
				if (event == XMLStreamConstants.START_ELEMENT) {
					array.add(readValue(reader));
				}
			}
			return array;
		}
		// getElementText consumes the empty true or false element, so the reader ends on its end
		// tag like other values.
		if ("true".equals(element) || "false".equals(element)) {
			reader.getElementText();
			return Boolean.valueOf("true".equals(element));
		}
		String text = reader.getElementText().trim();
		// Example: <integer> 42 </integer> trims to "42" and gives Long 42; malformed text gives 0
		// instead of failing the load.
		if ("integer".equals(element)) {
			try {
				return Long.valueOf(text);
			} catch (NumberFormatException e) {
				return Long.valueOf(0L);
			}
		}
		if ("real".equals(element)) {
			try {
				return Double.valueOf(text);
			} catch (NumberFormatException e) {
				return Double.valueOf(0.0);
			}
		}
		// string, date, data and any unknown element come back as trimmed text.
		return text;
	}
}
