/*
 * XStream subclass that turns objects into XML strings and files and back. The constructor limits
 * the classes it will read to a wildcard list and then calls the two alias hooks. File loads and
 * saves catch every exception, log it and report failure as null or false, and a successful save
 * calls onChanged. load, save, readFile and writeFile are plain aliases of the two file methods.
 */
package solvato;

import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * An XStream that reads and writes the program's own objects (MIDI maps, recorded MIDI, sample
 * banks, settings) as XML files. Subclasses register their element names in registerAliases or
 * configureAliases; onChanged runs after each save.
 */
public abstract class PatternStore extends XStream {

	private static Logger logger = Logger.getLogger(PatternStore.class.getName());

	public PatternStore() {
		super();
		// Only the program's own types and the JDK collections they hold are read back.
		allowTypesByWildcard(new String[] { "solvato.**", "com.solvato.**", "model.**", "java.util.**", "java.lang.**",
				"javax.swing.KeyStroke", "javax.sound.midi.**" });
		// Both hooks run inside this constructor, before a subclass's own field initializers, so
		// overrides must not depend on subclass fields.
		registerAliases();
		configureAliases();
	}

	/** element names of the stored classes */
	protected void registerAliases() {
	}

	/** further aliases, attributes and annotations */
	protected void configureAliases() {
	}

	/** runs after the store has written a file */
	protected void onChanged() {
	}

	public String toXmlString(Object object) {
		return toXML(object);
	}

	public Object fromXmlString(String xml) {
		return fromXML(xml);
	}

	/**
	 * The object stored in the file, or null when it cannot be read.
	 */
	public Object loadFromFile(File file) {
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			// Any failure, whether a missing file, bad XML or a class outside the allowed list,
			// lands in the catch and yields null.
			return fromXML(in);
		} catch (Exception e) {
			logger.log(Level.WARNING, "", e);
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					logger.log(Level.WARNING, "", e);
				}
			}
		}
	}

	/**
	 * Writes the object to the file as UTF-8 XML; false when it cannot be written.
	 */
	public boolean saveToFile(Object object, File file) {
		Writer out = null;
		try {
			out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
			toXML(object, out);
			out.flush();
			// onChanged runs after the flush and before the writer is closed, and an exception
			// from it is caught like a write failure, giving false.
			onChanged();
			return true;
		} catch (Exception e) {
			logger.log(Level.WARNING, "", e);
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					logger.log(Level.WARNING, "", e);
				}
			}
		}
	}

	public Object load(File file) {
		return loadFromFile(file);
	}

	public boolean save(Object object, File file) {
		return saveToFile(object, file);
	}

	public Object readFile(File file) {
		return loadFromFile(file);
	}

	public boolean writeFile(Object object, File file) {
		return saveToFile(object, file);
	}
}
