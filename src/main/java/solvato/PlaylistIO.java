/*
 * Reads playlist files into lists of path strings and writes track lists as M3U. read picks the
 * format from the extension in auto mode, dispatches to the M3U or LST reader and closes its
 * readers in a finally block; an unknown format gives null. resolvePath turns M3U entries into
 * absolute paths using the playlist's folder and drive prefix, while LST entries are kept as
 * written. isPlaylistFile checks that the file exists and that its extension is in the list.
 */
package solvato;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * In- Output class for Playlists.
 */
@SuppressWarnings({"ALL"})
public class PlaylistIO {
    private Logger logger = Logger.getLogger(getClass().getName());
    /** Detects the mode from the file extension */
    public static final int MODE_AUTO = -1;
    public static final int MODE_M3U = 0;
    // MODE_UNUSED and any other unmatched value fall to the default branch of read, which returns
    // null.
    public static final int MODE_UNUSED = 1;
    public static final int MODE_LST = 2;
    // The entries are lower-case; isPlaylistFile compares them case-sensitively, whereas read
    // lower-cases the extension before its own checks.
    public static ArrayList<String> extensions;

    static {
        extensions = new ArrayList<String>(2);
        extensions.add("m3u");
        extensions.add("lst");
    }

    /**
     * Read a file.
     */
    public ArrayList read(File file) throws IOException {
        return read(file, PlaylistIO.MODE_AUTO);
    }

    public ArrayList read(File file, int mode) throws IOException {
        // The file is opened before any mode check, so a missing file throws
        // FileNotFoundException. An unrecognised extension leaves MODE_AUTO, which reads nothing
        // and returns null.
        FileReader playlistInput = new FileReader(file);
        BufferedReader bufferedReader = new BufferedReader(playlistInput);
        if (mode == PlaylistIO.MODE_AUTO) {
            String ext = FileExtensions.getExtension(file).toLowerCase();
            if (ext.equals("m3u")) {
                mode = MODE_M3U;
            } else if (ext.equals("lst")) {
                mode = MODE_LST;
            }
        }
        ArrayList tracks;
        try {
            switch (mode) {
                case MODE_M3U:
                    tracks = readM3u(file, bufferedReader);
                    break;
                case MODE_LST:
                    tracks = readLst(file, bufferedReader);
                    break;
                default:
                    tracks = null;
            }
        } finally {
            bufferedReader.close();
            playlistInput.close();
        }
        return tracks;
    }

    /**
     * Read a lst-file; keeps the part of each line before the first '|'.
     *
     * @param bufferedReader
     */
    private ArrayList readLst(File file, BufferedReader bufferedReader) {
        // Lines without '|' are skipped. Lines split on the platform
        // separator, so a file with other line endings may be read as one line.
        ArrayList list = new ArrayList();
        Scanner scanner = new Scanner(bufferedReader);
        scanner.useDelimiter(System.getProperty("line.separator"));
        String line;
        while (scanner.hasNext()) {
            line = scanner.next();
            int valueStart = line.indexOf("|");
            if (valueStart < 0) {
                continue;
            }
            // The line a.mp3|x|y gives a.mp3, and a line starting with '|' gives an empty entry.
            list.add(line.substring(0, valueStart));
        }
        return list;
    }

    private ArrayList readM3u(File file, BufferedReader bufferedReader) throws IOException {
        ArrayList itemToAdd = new ArrayList();
        String line = null;
        // dirPart is the playlist's folder plus a separator. drive is the absolute path up to and
        // including its first colon, for example C: for C:\lists\a.m3u, or empty when there is no
        // colon.
        String dirPart = file.getParentFile().getAbsolutePath().concat(File.separator);
        String absolutePath = file.getAbsolutePath();
        int colonAt = absolutePath.indexOf(':');
        String drive = "";
        if (colonAt >= 0) {
            drive = absolutePath.substring(0, colonAt + 1);
        }
        while ((line = bufferedReader.readLine()) != null) {
            line = line.trim();
            // Blank lines and lines starting with '#', including #EXTINF lines, are skipped.
            if (line.length() > 0 && line.charAt(0) != '#') {
                line = PlaylistIO.resolvePath(line, drive, dirPart);
                itemToAdd.add(line);
            }
        }
        return itemToAdd;
    }

    // A path containing a colon is kept as is. A path with a leading '/' or a single leading
    // backslash gets the drive prefixed, so \music\a.mp3 with C: gives C:\music\a.mp3, while a
    // path starting with a double backslash is kept. Anything else is first tried in the playlist
    // folder; if no file exists there, the result is drive + separator + line, which is just
    // separator + line when the drive is empty.
    public static String resolvePath(String line, String drive, String dirPart) {
        if (line.indexOf(':') >= 0) {
            return line;
        }
        if (line.startsWith("/") || line.startsWith("\\") && !line.startsWith("\\\\")) {
            line = drive.concat(line);
        } else if (line.startsWith("\\\\")) {
            // weiss nicht ob's da drive gibt
        } else {
            String relativeFilename = dirPart.concat(line);
            if (!new File(relativeFilename).exists()) {
                relativeFilename = drive.concat(File.separator).concat(line);
            }
            return relativeFilename;
        }
        return line;
    }

    //------------------------------
    //// Writing .......................

    public void write(ArrayList tracks, File file, int mode) {
        // Only MODE_M3U writes anything; other modes do nothing.
        if (mode == MODE_M3U) {
            this.writeM3u(tracks, file);
        }
    }

    // IOExceptions are logged, not thrown. A newline comes before each entry, so the file ends
    // without one. Each track gives an #EXTINF line with whole seconds, then its path: 215000 ms
    // by artist X titled Y gives #EXTINF:215,X - Y.
    private void writeM3u(ArrayList tracks, File file) {
        BufferedWriter bufferedWriter = null;
        try {
            bufferedWriter = new BufferedWriter(new FileWriter(file));
            bufferedWriter.write("#EXTM3U");
            Track3 track;
            for (Iterator iterator = tracks.iterator(); iterator.hasNext();) {
                track = (Track3) iterator.next();
                bufferedWriter.newLine();
                bufferedWriter.write(String.format("#EXTINF:%2d,%s - %s",
                        track.getDuration() / 1000L, track
                        .getArtist(), track.getTitle()));
                bufferedWriter.newLine();
                bufferedWriter.write(track.getPath());
            }
        } catch (IOException e) {
            logger.log(Level.WARNING, "", e);
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    logger.log(Level.WARNING, "", e);
                }
            }
        }
    }

    //------------------------------

    public static void runDemo(PlaylistIO playlistIO) {
        try {
            Track item1 = new Track(
                    "H:/test.de.vdheide.mp3");
            item1.setArtist("Michael Jackson");
            item1.setTitle("Beat it");
            Track item2 = new Track(
                    "H:/test.ogg");
            item2.setArtist("Matthias Reim");
            item2.setTitle("Verdammt ich lieb dich");
            ArrayList tracks = new ArrayList<Track>();
            tracks.add(item1);
            tracks.add(item2);
            playlistIO.write(tracks, new File("_stuff/testto.m3u"), PlaylistIO.MODE_M3U);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    // Null or missing files give false; otherwise the extension must match an entry exactly.
    public static boolean isPlaylistFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        String extension = FileExtensions.getExtension(file);
        if (extension == null) {
            return false;
        }
        if (extensions.contains(extension)) {
            return true;
        }
        return false;
    }
}
