/*
 * Loads dance style names from an XML file into a Vector and falls back to a built-in list.
 * saveToDisk writes the names back through Id3Genres.writeList.
 */
package solvato;

import com.solvato.id3.Id3Genres;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * The list of dance styles offered when tracks are edited, kept in an XML file
 * (&lt;dancestyles&gt;&lt;dancestyle&gt;name&lt;/dancestyle&gt;...). Without the file the list
 * holds the common ballroom and club dances.
 */
public class DanceStyleList extends Vector {

	private static final String[] DEFAULT_STYLES = {
		"Cha-Cha-Cha", "Disco Fox", "Foxtrot", "Jive", "Paso Doble", "Quickstep", "Rumba", "Salsa",
		"Samba", "Slow Foxtrot", "Tango", "Viennese Waltz", "Waltz", "Swing", "Boogie", "Merengue",
		"Bachata", "Lindy Hop"
	};

	private static Logger logger = Logger.getLogger(DanceStyleList.class.getName());

	/**
	 * Reads the list from the file, or gives the default styles when there is none.
	 */
	public static DanceStyleList load(File file) {
		DanceStyleList list = new DanceStyleList();
		if (file != null && file.isFile()) {
			try {
				Document doc = new SAXBuilder().build(file);
				// Every child of the root element is read, whatever its tag name, and its text is
				// trimmed.
				for (Iterator it = doc.getRootElement().getChildren().iterator(); it.hasNext();) {
					String name = ((Element) it.next()).getTextTrim();
					// Blank names and exact repeats are skipped; contains uses equals, so "Samba"
					// and "samba" are both kept.
					if (name.length() > 0 && !list.contains(name)) {
						list.add(name);
					}
				}
				// A readable file that holds no names returns an empty list here, not the
				// defaults.
				return list;
			} catch (Exception e) {
				logger.log(Level.WARNING, "Couldn't read dance styles " + file, e);
				// Drops the names read before the failure, so the defaults below are not mixed
				// with part of the file.
				list.removeAllElements();
			}
		}
		for (String style : DEFAULT_STYLES) {
			list.add(style);
		}
		return list;
	}

	public boolean saveToDisk(File file) {
		return Id3Genres.writeList(this, file, "dancestyles", "dancestyle");
	}
}
