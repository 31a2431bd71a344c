/*
 * Keeps one cached list per file. getInstance stores each list in a static map under the file's
 * absolute path and fills it on first access: from the XML file through loadFromDisk or, if that
 * fails, from GENRES through addDefaults. The list is itself a Vector, so callers edit it directly
 * and persist it with saveToDisk, which hands the work to the shared writeList. getGenreName and
 * getGenreIndex use only the fixed GENRES table and never the loaded entries.
 */
package com.solvato.id3;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * The list of genre names offered when tracks are edited, kept in an XML file
 * (&lt;genres&gt;&lt;genre&gt;name&lt;/genre&gt;...&lt;/genres&gt;). Without the file the list
 * holds the ID3v1 genres. It also maps ID3v1 genre numbers to names.
 */
public class Id3Genres extends Vector {

	/** the genres of ID3v1 by their number (0-79) and the common extensions (80-125) */
	public static final String[] GENRES = {
		"Blues", "Classic Rock", "Country", "Dance", "Disco", "Funk", "Grunge", "Hip-Hop", "Jazz",
		"Metal", "New Age", "Oldies", "Other", "Pop", "R&B", "Rap", "Reggae", "Rock", "Techno",
		"Industrial", "Alternative", "Ska", "Death Metal", "Pranks", "Soundtrack", "Euro-Techno",
		"Ambient", "Trip-Hop", "Vocal", "Jazz+Funk", "Fusion", "Trance", "Classical", "Instrumental",
		"Acid", "House", "Game", "Sound Clip", "Gospel", "Noise", "AlternRock", "Bass", "Soul",
		"Punk", "Space", "Meditative", "Instrumental Pop", "Instrumental Rock", "Ethnic", "Gothic",
		"Darkwave", "Techno-Industrial", "Electronic", "Pop-Folk", "Eurodance", "Dream",
		"Southern Rock", "Comedy", "Cult", "Gangsta", "Top 40", "Christian Rap", "Pop/Funk",
		"Jungle", "Native American", "Cabaret", "New Wave", "Psychadelic", "Rave", "Showtunes",
		"Trailer", "Lo-Fi", "Tribal", "Acid Punk", "Acid Jazz", "Polka", "Retro", "Musical",
		"Rock & Roll", "Hard Rock", "Folk", "Folk-Rock", "National Folk", "Swing", "Fast Fusion",
		"Bebob", "Latin", "Revival", "Celtic", "Bluegrass", "Avantgarde", "Gothic Rock",
		"Progressive Rock", "Psychedelic Rock", "Symphonic Rock", "Slow Rock", "Big Band", "Chorus",
		"Easy Listening", "Acoustic", "Humour", "Speech", "Chanson", "Opera", "Chamber Music",
		"Sonata", "Symphony", "Booty Bass", "Primus", "Porn Groove", "Satire", "Slow Jam", "Club",
		"Tango", "Samba", "Folklore", "Ballad", "Power Ballad", "Rhythmic Soul", "Freestyle", "Duet",
		"Punk Rock", "Drum Solo", "A capella", "Euro-House", "Dance Hall"
	};

	private static final Logger logger = Logger.getLogger(Id3Genres.class.getName());
	/**
	 * Keys are absolute paths, and a null file has a key of its own; values are Id3Genres. Only
	 * put is ever called, so a cached list stays for the life of the class.
	 */
	private static HashMap instances = new HashMap();

	/**
	 * The list kept in the given file, read once per file.
	 */
	public static synchronized Id3Genres getInstance(File file) {
		// A null file maps to its own key, so every caller passing null shares one list of
		// defaults.
		String key = file != null ? file.getAbsolutePath() : "";
		Id3Genres genres = (Id3Genres) instances.get(key);
		if (genres == null) {
			genres = new Id3Genres();
			// The short-circuit keeps loadFromDisk from being called with null. A missing,
			// unreadable or malformed file also falls back to the defaults. The list is cached
			// either way, so this method won't read a file that appears later.
			if (file == null || !genres.loadFromDisk(file)) {
				genres.addDefaults();
			}
			instances.put(key, genres);
		}
		return genres;
	}

	/**
	 * Name of an ID3v1 genre number; null for a number without a genre.
	 */
	public static String getGenreName(int index) {
		// Both ends are guarded, so a number such as -1 or 200 gives null instead of an
		// ArrayIndexOutOfBoundsException.
		if (index < 0 || index >= GENRES.length) {
			return null;
		}
		return GENRES[index];
	}

	/**
	 * ID3v1 number of a genre name (case ignored); -1 for other names.
	 */
	public static int getGenreIndex(String name) {
		if (name == null) {
			return -1;
		}
		for (int i = 0; i < GENRES.length; i++) {
			// Only the argument is trimmed, and case is ignored, so " rock " gives 17. The first
			// match wins.
			if (GENRES[i].equalsIgnoreCase(name.trim())) {
				return i;
			}
		}
		return -1;
	}

	public Id3Genres() {
		super();
	}

	protected void addDefaults() {
		for (String genre : GENRES) {
			add(genre);
		}
	}

	/**
	 * Replaces the entries by those of the file; false when it can't be read.
	 */
	public boolean loadFromDisk(File file) {
		// Checked before anything changes, so a missing path leaves the current entries intact and
		// returns false.
		if (!file.isFile()) {
			return false;
		}
		try {
			Document doc = new SAXBuilder().build(file);
			// Entries are cleared only after the parse succeeded, so a malformed file keeps the
			// old entries.
			removeAllElements();
			// Every child of the root counts, whatever its element name, and the root's own name
			// is not checked either.
			for (Iterator it = doc.getRootElement().getChildren().iterator(); it.hasNext();) {
				String name = ((Element) it.next()).getTextTrim();
				// Blank entries and exact duplicates (case sensitive) are dropped, so the list
				// keeps the order in which names first appear, with no repeats.
				if (name.length() > 0 && !contains(name)) {
					add(name);
				}
			}
			return true;
		} catch (Exception e) {
			logger.log(Level.WARNING, "Couldn't read list " + file, e);
			return false;
		}
	}

	/**
	 * Writes the entries to the file; false when it can't be written.
	 */
	public boolean saveToDisk(File file) {
		return writeList(this, file, "genres", "genre");
	}

	/**
	 * Writes the strings of a list as one element each under a root element.
	 */
	public static boolean writeList(Vector list, File file, String rootName, String entryName) {
		Element root = new Element(rootName);
		// Null entries are skipped. Any other object is written through toString, so the list need
		// not hold Strings.
		for (Object entry : list) {
			if (entry != null) {
				root.addContent(new Element(entryName).setText(entry.toString()));
			}
		}
		OutputStream out = null;
		try {
			// A bare file name has no parent. Otherwise the missing folders are created before the
			// stream opens.
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			out = new FileOutputStream(file);
			new XMLOutputter(Format.getPrettyFormat()).output(new Document(root), out);
			return true;
		} catch (IOException e) {
			logger.log(Level.WARNING, "Couldn't write list " + file, e);
			return false;
		} finally {
			// Closing in finally releases the stream on failure as well. A failure to close is
			// only logged and does not change a return value already chosen.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
		}
	}
}
