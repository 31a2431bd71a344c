/*
 * Static java.io helpers that share no state beyond the logger and constants, so they can be
 * called in any order. copyFile streams bytes through a BUFFER_SIZE buffer, readText and writeText
 * move whole UTF-8 texts, and every listing method funnels into the private addFiles walker. Each
 * stream opened here is released in a finally block through the private close helper, which logs
 * close errors instead of throwing. Failures come back as false, "" or an empty list; only
 * deleteFiles throws.
 */
package solvato;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * File helpers: copying files, reading and writing text (UTF-8), listing and deleting the files of
 * a directory. The boolean of the listing methods says whether matching directories are listed
 * too; the recursive forms descend into every subdirectory whatever the filter says.
 */
public class FileCopier {
	private static final Logger logger = Logger.getLogger(FileCopier.class.getName());
	private static final String CHARSET = "UTF-8";
	/**
	 * Chunk size for both copyFile and readText(InputStream); it bounds memory per read, not the
	 * size of the file.
	 */
	private static final int BUFFER_SIZE = 8192;

	/**
	 * Copies in to out, creating out's parent directories. Returns false if anything fails.
	 */
	public static boolean copyFile(File in, File out) {
		// A null argument, a missing source or a directory as source returns false without
		// logging.
		if (in == null || out == null || !in.isFile()) {
			return false;
		}
		InputStream is = null;
		OutputStream os = null;
		try {
			// The absolute form is taken so that a bare name such as "out.bin" still has a parent
			// (the working directory) instead of null.
			File parent = out.getAbsoluteFile().getParentFile();
			if (parent != null && !parent.exists()) {
				// The mkdirs result is not checked; if the directories cannot be made, opening the
				// FileOutputStream throws and the catch returns false.
				parent.mkdirs();
			}
			is = new BufferedInputStream(new FileInputStream(in));
			// FileOutputStream truncates an existing out, and a failure part way through leaves
			// the bytes written so far in it.
			os = new BufferedOutputStream(new FileOutputStream(out));
			byte[] buffer = new byte[BUFFER_SIZE];
			int n;
			while ((n = is.read(buffer)) != -1) {
				os.write(buffer, 0, n);
			}
			// Flushing inside the try makes a failed final write return false; close() below only
			// logs its errors.
			os.flush();
			return true;
		} catch (IOException e) {
			logger.log(Level.WARNING, "Could not copy " + in + " to " + out, e);
			return false;
		} finally {
			// Each stream is closed on its own, so an error closing one still lets the other be
			// closed.
			close(is);
			close(os);
		}
	}

	/**
	 * Same as copyFile.
	 */
	public static boolean copy(File in, File out) {
		return copyFile(in, out);
	}

	/**
	 * Reads the whole stream as UTF-8 text and closes it. A null stream or a read error gives "".
	 */
	public static String readText(InputStream is) {
		if (is == null) {
			return "";
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[BUFFER_SIZE];
			int n;
			while ((n = is.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			// Decoding happens once, after all bytes are collected, so a multi-byte UTF-8
			// character split across two reads is still decoded whole.
			return bytes.toString(CHARSET);
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
			// An empty stream and a failed read both give "", so callers cannot tell them apart.
			return "";
		} finally {
			// The stream is closed in every case, even though the caller opened it.
			close(is);
		}
	}

	/**
	 * Reads the whole file as UTF-8 text. A missing file or a read error gives "".
	 */
	public static String readText(File file) {
		if (file == null || !file.isFile()) {
			return "";
		}
		try {
			// No close is needed here because readText(InputStream) closes the stream; the catch
			// covers FileNotFoundException when the file cannot be opened after the isFile check.
			return readText(new FileInputStream(file));
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
			return "";
		}
	}

	/**
	 * Same result as readText(InputStream), including closing the stream; readAsString and
	 * readStreamToString below are the same.
	 */
	public static String readString(InputStream is) {
		return readText(is);
	}

	public static String readAsString(InputStream is) {
		return readText(is);
	}

	public static String readStreamToString(InputStream is) {
		return readText(is);
	}

	/**
	 * Writes the text as UTF-8, replacing the file. Returns false if writing fails.
	 */
	public static boolean writeText(File file, String text) {
		Writer writer = null;
		try {
			// As in copyFile, parents come from the absolute path, and a failed mkdirs shows up as
			// an IOException from the FileOutputStream.
			File parent = file.getAbsoluteFile().getParentFile();
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
			}
			writer = new OutputStreamWriter(new FileOutputStream(file), CHARSET);
			// A null text writes an empty file rather than failing; any earlier content is
			// truncated away.
			writer.write(text == null ? "" : text);
			// Flushing inside the try makes a disk or encoding error return false, since close
			// errors are only logged.
			writer.flush();
			return true;
		} catch (IOException e) {
			logger.log(Level.WARNING, "Could not write " + file, e);
			return false;
		} finally {
			close(writer);
		}
	}

	/**
	 * The canonical form of the file; the absolute form if it cannot be resolved.
	 */
	public static File canonicalize(File file) {
		if (file == null) {
			return null;
		}
		try {
			// Resolves "." and ".." and follows links; if that throws, the absolute path is
			// returned unresolved but still usable.
			return file.getCanonicalFile();
		} catch (IOException e) {
			logger.log(Level.FINE, "", e);
			return file.getAbsoluteFile();
		}
	}

	/**
	 * The canonical directory: a file gives its parent directory.
	 */
	public static File normalizeDirectory(File dir) {
		File file = canonicalize(dir);
		// Only an existing regular file is replaced by its parent: "/music/a.mp3" gives "/music"
		// when that file exists, and itself when it does not.
		if (file != null && file.isFile() && file.getParentFile() != null) {
			return file.getParentFile();
		}
		return file;
	}

	/**
	 * The canonical file that a path stands for, following links.
	 */
	public static File resolveFile(File file) {
		return canonicalize(file);
	}

	/**
	 * The files of dir that the filter accepts, not descending into subdirectories. Directories
	 * are left out unless includeDirectories is set. A missing directory gives an empty list.
	 */
	public static ArrayList listFiles(File dir, FileFilter filter, boolean includeDirectories) {
		// The raw list holds File objects; addFiles fills it with recursive set to false.
		ArrayList result = new ArrayList();
		addFiles(result, dir, filter, includeDirectories, false);
		return result;
	}

	/**
	 * Like listFiles, but descends into every subdirectory.
	 */
	public static ArrayList listFilesRecursive(File dir, FileFilter filter, boolean includeDirectories) {
		ArrayList result = new ArrayList();
		addFiles(result, dir, filter, includeDirectories, true);
		return result;
	}

	/**
	 * All files below dir that the filter accepts, subdirectories included.
	 */
	public static Collection collectFiles(File dir, FileFilter filter, boolean includeDirectories) {
		// The Collection returned is the very ArrayList that listFilesRecursive builds.
		return listFilesRecursive(dir, filter, includeDirectories);
	}

	/**
	 * Deletes the files of dir whose names the filter accepts (and matching directories, when
	 * includeDirectories is set and they are empty).
	 *
	 * @throws IOException if dir is no directory or a file cannot be deleted
	 */
	public static void deleteFiles(File dir, FilenameFilter filter, boolean includeDirectories) throws IOException {
		if (dir == null || !dir.isDirectory()) {
			throw new IOException("Not a directory: " + dir);
		}
		// The FilenameFilter sees each name, and a null filter lets every entry through; a null
		// array means the listing failed.
		File[] files = dir.listFiles(filter);
		if (files == null) {
			throw new IOException("Could not list " + dir);
		}
		for (File file : files) {
			// File.delete fails on a non-empty directory, so an included directory that still has
			// contents ends in an IOException.
			if (file.isDirectory() && !includeDirectories) {
				continue;
			}
			// Deletion stops at the first failure; entries deleted before it stay deleted.
			if (!file.delete()) {
				throw new IOException("Could not delete " + file);
			}
		}
	}

	/**
	 * Appends in the order File.listFiles returns; an accepted directory is added before its
	 * contents, so the list is in pre-order.
	 */
	private static void addFiles(ArrayList result, File dir, FileFilter filter, boolean includeDirectories,
			boolean recursive) {
		if (dir == null) {
			return;
		}
		// Null when dir is no directory or cannot be read; then nothing is added and no error is
		// raised.
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			// Directories are passed to the filter too, but the answer only decides whether a
			// directory is listed, never whether it is entered.
			boolean accepted = filter == null || filter.accept(file);
			if (file.isDirectory()) {
				if (accepted && includeDirectories) {
					result.add(file);
				}
				// E.g. a filter that accepts only ".mp3" files, with recursive set, still finds
				// "a/b/c.mp3" although it rejects "a" and "b".
				if (recursive) {
					addFiles(result, file, filter, includeDirectories, true);
				}
			} else if (accepted) {
				result.add(file);
			}
		}
	}

	/**
	 * Close errors are logged at FINE and dropped, so a finally block that calls this never
	 * throws.
	 */
	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				logger.log(Level.FINE, "", e);
			}
		}
	}
}
