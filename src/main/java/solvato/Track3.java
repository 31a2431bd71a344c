/*
 * Holds one track's path, tags, archive counters, cue points and loop ranges. Most members are
 * plain getters and setters, several of them aliases for the same field. The static settings
 * (display pattern, padding, silence detection) are shared by every track and shape
 * getDisplayName, getTrackNumber, getTrimStart and getTrimEnd. getFile turns src into a File, and
 * the path helpers, equals and hashCode build on it. copyFields and from build copies that share
 * the cue, loop and value entries but not the maps that hold them.
 */
package solvato;

import com.solvato.id3.MeterEnum;

import java.awt.Image;
import java.io.File;
import java.net.URI;
import java.util.HashMap;
import java.util.UUID;

/**
 * A music or video file of the library (file archive): where it lies (src, the path), its tags
 * (artist, title, album, bpm, key, meter...), what the archive counts about it (hits, rating,
 * replay gain), and its cue points and loop ranges. Two tracks are equal when they name the same
 * file. The playlists' Track extends it. A drag hands tracks over serialized (the flavors of
 * FileArchiveTransferable and TrackListTransferable).
 */
public class Track3 implements TrackItem, java.io.Serializable {

	/** The length of a track whose length is not known yet. */
	public static final long DURATION_UNKNOWN = -1L;

	/** The replay gain of a track that was never analysed. */
	public static final double REPLAY_GAIN_UNKNOWN = 999;

	/**
	 * This is the default mediaType of every new track.
	 */
	public static final int MEDIA_TYPE_MUSIC = 0;

	/** The pattern of getDisplayName: %artist%, %title%, %album% and %track% are filled in. */
	private static String displayPattern = "%artist% - %title%";
	/**
	 * 0 means the track number is never padded.
	 */
	private static int trackNumberPadding = 0;
	/**
	 * This flag is static, so switching it changes the trim points of every track at once.
	 */
	private static boolean silenceDetection = true;

	private String id;
	private String src;
	private String title;
	private String artist;
	private String album;
	private String genre;
	private String year;
	private String comment;
	private String version;
	private String mix;
	private String composer;
	private String grouping;
	private String label;
	private String key;
	private String danceStyle;
	private double bpm;
	private MeterEnum meter;
	private long length = DURATION_UNKNOWN;
	private int hits;
	private int rating;
	private double replayGain = REPLAY_GAIN_UNKNOWN;
	private int track;
	private int tracksTotal;
	private int bitrate;
	private int mediaType = MEDIA_TYPE_MUSIC;
	private long startPosition;
	private int silenceStart;
	private int silenceEnd;
	private long lastPlayed;
	private int order;
	private boolean flagged;
	private Long position;
	/**
	 * group and previous are transient, so a track handed over serialized (for example in a drag)
	 * arrives without them.
	 */
	private transient LibraryItem group;
	private transient Track3 previous;
	/**
	 * tags and properties stay null until set, and copyFields keeps that null rather than creating
	 * empty maps.
	 */
	private HashMap tags;
	private HashMap properties;
	/**
	 * These four maps are final; copyFields empties and refills them instead of replacing them, so
	 * a reference taken from getCuePoints or getLoopRanges stays valid.
	 */
	private final HashMap values = new HashMap();
	private final HashMap ranges = new HashMap();
	private final HashMap cuePoints = new HashMap();
	private final HashMap loopRanges = new HashMap();

	public Track3() {
		// Every new track gets a random UUID; from() and copyFields overwrite it with the source's
		// id.
		this.id = UUID.randomUUID().toString();
	}

	public Track3(File file) {
		this();
		// The absolute path is stored, so a relative File is resolved against the current working
		// directory now rather than later.
		this.src = file == null ? null : file.getAbsolutePath();
	}

	public Track3(String path) {
		this();
		this.src = path;
	}

	// ---------------------------------------------------------------- static settings

	/**
	 * Sets how getDisplayName names tracks: the pattern (see TrackDisplayFormat) and the number of
	 * digits the track number is padded to.
	 */
	public static void configure(String pattern, int padding) {
		if (pattern != null) {
			displayPattern = pattern;
		}
		// The padding is set even when the pattern is null and is kept.
		trackNumberPadding = padding;
	}

	/**
	 * With silence detection on, the silence found at start and end trims the track.
	 */
	public static void setSilenceDetection(boolean enabled) {
		silenceDetection = enabled;
	}

	/**
	 * A plain Track3 with the fields of the track (e.g. of a playlist Track), or null.
	 */
	public static Track3 from(Track3 track) {
		if (track == null) {
			return null;
		}
		// The new track first gets its own UUID; copyFields then replaces it with the source's id,
		// so the copy keeps the same identity.
		Track3 t = new Track3();
		t.copyFields(track);
		return t;
	}

	/**
	 * Copies all fields of the other track into this one, its id included (nothing to copy from
	 * itself).
	 */
	public void copyFields(Track3 other) {
		// Copying from itself is skipped because the values.clear() below would empty the maps
		// before putAll could read them back.
		if (other == null || other == this) {
			return;
		}
		id = other.id;
		src = other.src;
		title = other.title;
		artist = other.artist;
		album = other.album;
		genre = other.genre;
		year = other.year;
		comment = other.comment;
		version = other.version;
		mix = other.mix;
		composer = other.composer;
		grouping = other.grouping;
		label = other.label;
		key = other.key;
		danceStyle = other.danceStyle;
		bpm = other.bpm;
		meter = other.meter;
		length = other.length;
		hits = other.hits;
		rating = other.rating;
		replayGain = other.replayGain;
		track = other.track;
		tracksTotal = other.tracksTotal;
		bitrate = other.bitrate;
		mediaType = other.mediaType;
		startPosition = other.startPosition;
		silenceStart = other.silenceStart;
		silenceEnd = other.silenceEnd;
		lastPlayed = other.lastPlayed;
		order = other.order;
		flagged = other.flagged;
		position = other.position;
		// group and previous are shared by reference with the other track, not copied.
		group = other.group;
		previous = other.previous;
		// New maps are made so that adding to the copy's tags does not change the other track's;
		// the entries themselves are shared.
		tags = other.tags == null ? null : new HashMap(other.tags);
		properties = other.properties == null ? null : new HashMap(other.properties);
		// Only the map entries are copied, so the long[] arrays of ranges and loop ranges are the
		// same arrays in both tracks.
		values.clear();
		values.putAll(other.values);
		ranges.clear();
		ranges.putAll(other.ranges);
		cuePoints.clear();
		cuePoints.putAll(other.cuePoints);
		loopRanges.clear();
		loopRanges.putAll(other.loopRanges);
	}

	// ---------------------------------------------------------------- identity and file

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Where the file lies: a path, or a file: URL.
	 */
	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public String getPath() {
		return src;
	}

	public void setPath(String path) {
		this.src = path;
	}

	public String getFilePath() {
		File f = getFile();
		// For a file: URL this returns the decoded file path; when src is null it returns null.
		return f == null ? src : f.getPath();
	}

	public void setFilePath(String path) {
		this.src = path;
	}

	public void setLocation(String location) {
		this.src = location;
	}

	/**
	 * The file, also for a file: URL; null without a path.
	 */
	public File getFile() {
		if (src == null) {
			return null;
		}
		if (src.startsWith("file:")) {
			try {
				// Spaces are encoded first because URI rejects them; for example, "file:/C:/My
				// Music/a.mp3" becomes the file C:\My Music\a.mp3.
				return new File(new URI(src.replace(" ", "%20")));
			} catch (Exception e) {
				// When the URI can't be parsed or isn't hierarchical, the prefix is stripped
				// instead; for example, "file:a.mp3" becomes "a.mp3".
				return new File(src.replaceFirst("^file:(//)?", ""));
			}
		}
		return new File(src);
	}

	public String getFileName() {
		File f = getFile();
		return f == null ? null : f.getName();
	}

	public String getFilename() {
		return getFileName();
	}

	/**
	 * The folder of the file, or null.
	 */
	public File getFolder() {
		File f = getFile();
		return f == null ? null : f.getParentFile();
	}

	public long getFileSize() {
		File f = getFile();
		// File.length() gives 0 for a missing file, so both a missing file and a null path read as
		// size 0.
		return f == null ? 0 : f.length();
	}

	/**
	 * True when the file lies on this computer.
	 */
	public boolean isLocal() {
		File f = getFile();
		// exists() is also true for a folder, so a src naming a directory counts as local.
		return f != null && f.exists();
	}

	/**
	 * True when only the path of the track is known, not a file that can be read.
	 */
	public boolean isPathOnly() {
		File f = getFile();
		// This is true for a null path, a missing file and a folder alike.
		return f == null || !f.isFile();
	}

	/**
	 * True when the file can be loaded into a player.
	 */
	public boolean isPlayable() {
		File f = getFile();
		// Unlike isLocal, this requires a regular file that can be read.
		return f != null && f.isFile() && f.canRead();
	}

	// ---------------------------------------------------------------- tags

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getArtist() {
		return artist;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public String getAlbum() {
		return album;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	public String getGenre() {
		return genre;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getComments() {
		return getComment();
	}

	public void setComments(String comments) {
		setComment(comments);
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getMix() {
		return mix;
	}

	public String getComposer() {
		return composer;
	}

	public void setComposer(String composer) {
		this.composer = composer;
	}

	public String getGrouping() {
		return grouping;
	}

	public String getLabel() {
		return label;
	}

	public String getDanceStyle() {
		return danceStyle;
	}

	public void setDanceStyle(String danceStyle) {
		this.danceStyle = danceStyle;
	}

	/**
	 * The musical key, e.g. "Am" or "F#".
	 */
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * Position i in these tables gives code i+1; for example, "C" is at index 7 and gives "8B",
	 * and "Am" is at index 7 and gives "8A".
	 */
	private static final String[] MAJOR_KEYS = { "B", "F#", "C#", "G#", "D#", "A#", "F", "C", "G", "D", "A", "E" };
	private static final String[] MINOR_KEYS = { "G#m", "D#m", "A#m", "Fm", "Cm", "Gm", "Dm", "Am", "Em", "Bm", "F#m", "C#m" };
	/**
	 * Flat names are mapped to their sharp spellings, because the tables hold only sharps.
	 */
	private static final String[][] FLATS = { { "Db", "C#" }, { "Eb", "D#" }, { "Gb", "F#" }, { "Ab", "G#" }, { "Bb", "A#" } };

	/**
	 * The key in the wheel notation (1A..12A for minor, 1B..12B for major keys), or the key as
	 * stored when it is no known key.
	 */
	public String getKeyCode() {
		if (key == null) {
			// A missing key gives "" rather than null, so callers can show the result directly.
			return "";
		}
		String k = key.trim();
		// A trailing "m" (case-sensitive) or "min" (any case) marks the key as minor; "Cmaj"
		// therefore stays major.
		boolean minor = k.endsWith("m") || k.toLowerCase().endsWith("min");
		// This strips min, maj or m in any case; for example, "Bbm" gives root "Bb", which becomes
		// "A#", then "A#m", which is index 2 and gives "3A".
		String root = k.replaceAll("(?i)(min|maj|m)$", "").trim();
		for (int i = 0; i < FLATS.length; i++) {
			if (root.equalsIgnoreCase(FLATS[i][0])) {
				root = FLATS[i][1];
			}
		}
		String[] table = minor ? MINOR_KEYS : MAJOR_KEYS;
		String name = minor ? root + "m" : root;
		for (int i = 0; i < table.length; i++) {
			if (table[i].equalsIgnoreCase(name)) {
				return (i + 1) + (minor ? "A" : "B");
			}
		}
		// A key that isn't found is returned trimmed, not as "".
		return k;
	}

	public double getBpm() {
		return bpm;
	}

	public void setBpm(double bpm) {
		this.bpm = bpm;
	}

	/**
	 * Reads the bpm from text; empty or unreadable text gives 0.
	 */
	public void setBpm(String bpm) {
		double value = 0;
		if (bpm != null && bpm.trim().length() > 0) {
			try {
				// A decimal comma is accepted; for example, "128,5" gives 128.5.
				value = Double.parseDouble(bpm.trim().replace(',', '.'));
			} catch (NumberFormatException e) {
				value = 0;
			}
		}
		this.bpm = value;
	}

	public MeterEnum getMeter() {
		return meter;
	}

	public void setMeter(MeterEnum meter) {
		this.meter = meter;
	}

	/**
	 * The time signature is the meter.
	 */
	public MeterEnum getTimeSignature() {
		return meter;
	}

	public String getMeterName() {
		return meter == null ? null : meter.toString();
	}

	/**
	 * The number of the track on its album.
	 */
	public int getTrack() {
		return track;
	}

	public void setTrack(int track) {
		this.track = track;
	}

	public int getTracksTotal() {
		return tracksTotal;
	}

	public void setTracksTotal(int tracksTotal) {
		this.tracksTotal = tracksTotal;
	}

	/**
	 * The track number as text, zero padded as configured; "" when it is not known.
	 */
	public String getTrackNumber() {
		// A track number of 0 or less counts as unknown.
		if (track <= 0) {
			return "";
		}
		String s = String.valueOf(track);
		// The number is padded with leading zeros; for example, track 3 with padding 2 gives "03",
		// while track 12 with padding 1 stays "12".
		while (s.length() < trackNumberPadding) {
			s = "0" + s;
		}
		return s;
	}

	/**
	 * Reads "3" or "3/12" (number and total); unreadable text clears the number.
	 */
	public void setTrackNumber(String number) {
		if (number == null || number.trim().length() == 0) {
			// Empty input clears only the number; tracksTotal keeps its value.
			track = 0;
			return;
		}
		String[] parts = number.trim().split("/");
		try {
			track = Integer.parseInt(parts[0].trim());
			// A missing or empty total, as in "3" or "3/", leaves tracksTotal unchanged.
			if (parts.length > 1 && parts[1].trim().length() > 0) {
				tracksTotal = Integer.parseInt(parts[1].trim());
			}
		} catch (NumberFormatException e) {
			// The number is already set when the total fails, so "3/x" ends with track 0, and
			// tracksTotal keeps its old value.
			track = 0;
		}
	}

	public int getBitrate() {
		return bitrate;
	}

	public void setBitrate(int bitrate) {
		this.bitrate = bitrate;
	}

	/**
	 * MEDIA_TYPE_MUSIC or MEDIA_TYPE_VIDEO.
	 */
	public int getMediaType() {
		return mediaType;
	}

	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}

	/**
	 * The name shown in the tables: the tags in the configured pattern, or the file name when the
	 * track has neither artist nor title.
	 */
	public String getDisplayName() {
		boolean noArtist = artist == null || artist.trim().length() == 0;
		boolean noTitle = title == null || title.trim().length() == 0;
		// With neither artist nor title the pattern isn't used; the file name is shown, or ""
		// without a path.
		if (noArtist && noTitle) {
			String name = getFileName();
			return name == null ? "" : name;
		}
		String s = displayPattern;
		s = s.replace("%artist%", noArtist ? "" : artist);
		s = s.replace("%title%", noTitle ? "" : title);
		s = s.replace("%album%", album == null ? "" : album);
		s = s.replace("%track%", getTrackNumber());
		// Empty fields leave spaces at the ends, which trim removes; for example, the default
		// pattern with artist "A" and title "B" gives "A - B".
		return s.trim();
	}

	/**
	 * The cover picture of the file's tags, or null.
	 */
	public Image getCoverImage() {
		String path = getFilePath();
		if (path == null) {
			return null;
		}
		// The tags are read from the file on every call; nothing is cached here.
		AudioTrack tags = TagManager.getInstance().readId3Tags(path);
		return tags == null ? null : tags.getArtwork();
	}

	// ---------------------------------------------------------------- length and position

	/**
	 * The length in milliseconds, DURATION_UNKNOWN when not known.
	 */
	public long getLength() {
		return length;
	}

	public void setLength(long length) {
		this.length = length;
	}

	public void setLengthMillis(long length) {
		setLength(length);
	}

	public long getDuration() {
		return getLength();
	}

	/**
	 * "m:ss" of a length in milliseconds; "" for an unknown length.
	 */
	public static String formatTime(long millis) {
		// This covers DURATION_UNKNOWN and every other negative length.
		if (millis < 0) {
			return "";
		}
		long seconds = millis / 1000;
		long minutes = seconds / 60;
		seconds = seconds % 60;
		// For example, 185000 ms gives 185 s, which is 3 minutes and 5 seconds, shown as "3:05".
		return minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
	}

	public String getLengthText() {
		return formatTime(getLength());
	}

	public String getDurationText() {
		return formatTime(getDuration());
	}

	/**
	 * Where playing starts, in milliseconds.
	 */
	public long getStartPosition() {
		return startPosition;
	}

	public int getSilenceStart() {
		return silenceStart;
	}

	public void setSilenceStart(int silenceStart) {
		this.silenceStart = silenceStart;
	}

	public int getSilenceEnd() {
		return silenceEnd;
	}

	public void setSilenceEnd(int silenceEnd) {
		this.silenceEnd = silenceEnd;
	}

	/**
	 * Where the music starts: the end of the leading silence when silence detection is on, else 0.
	 */
	public long getTrimStart() {
		return silenceDetection ? silenceStart : 0;
	}

	/**
	 * Where the music ends: the start of the trailing silence when silence detection is on and it
	 * is known, else the length.
	 */
	public long getTrimEnd() {
		// A silenceEnd of 0 counts as not detected, so the full length is used.
		if (silenceDetection && silenceEnd > 0) {
			return silenceEnd;
		}
		return length;
	}

	public long getSongEndMs() {
		return getTrimEnd();
	}

	/**
	 * The place of the track in its group, or null outside a group.
	 */
	public Long getPosition() {
		return position;
	}

	public void setPosition(Long position) {
		this.position = position;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	// ---------------------------------------------------------------- archive data

	/**
	 * The library group the track was read from. Not named getGroup: the playlist Track's
	 * getGroup() answers the deck the track is meant for.
	 */
	public LibraryItem getArchiveGroup() {
		return group;
	}

	public void setGroup(LibraryItem group) {
		this.group = group;
	}

	/**
	 * The name of the track's group, or null.
	 */
	public String getGroupName() {
		return group == null ? null : group.getName();
	}

	public int getHits() {
		return hits;
	}

	public void setHits(int hits) {
		this.hits = hits;
	}

	public int getPlayCount() {
		return hits;
	}

	public long getLastPlayed() {
		return lastPlayed;
	}

	public void setLastPlayed(long lastPlayed) {
		this.lastPlayed = lastPlayed;
	}

	/**
	 * Counts one more play, now.
	 */
	public void markPlayed() {
		hits++;
		// lastPlayed is a wall-clock time in epoch milliseconds.
		lastPlayed = System.currentTimeMillis();
	}

	public int getRating() {
		return rating;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	/**
	 * The replay gain in dB; REPLAY_GAIN_UNKNOWN (999) when never analysed.
	 */
	public double getReplayGain() {
		return replayGain;
	}

	public void setReplayGain(double replayGain) {
		this.replayGain = replayGain;
	}

	/**
	 * Analyses the file and keeps its replay gain.
	 */
	public double analyzeReplayGain() {
		String path = getFilePath();
		// Without a path the stored value is returned unchanged.
		if (path != null) {
			replayGain = FeatureFlags.calcReplayGain(path, null, null);
		}
		return replayGain;
	}

	public boolean isFlagged() {
		return flagged;
	}

	/**
	 * The same file as it was known before (when imported again under its name).
	 */
	public Track3 getPrevious() {
		return previous;
	}

	public void setPrevious(Track3 previous) {
		this.previous = previous;
	}

	/**
	 * The tags the archive keeps for the track; null until read.
	 */
	public HashMap getTags() {
		return tags;
	}

	public void setTags(HashMap tags) {
		this.tags = tags;
	}

	/**
	 * The properties the archive keeps for the track; null until read.
	 */
	public HashMap getProperties() {
		return properties;
	}

	public void setProperties(HashMap properties) {
		this.properties = properties;
	}

	/**
	 * Sets a number value under the key; true when it changed.
	 */
	public boolean setValue(int key, long value) {
		// put returns the previous entry, so setting the same value twice returns false the second
		// time.
		Long old = (Long) values.put(Integer.valueOf(key), Long.valueOf(value));
		return old == null || old.longValue() != value;
	}

	/**
	 * Sets a range under the key; true when it changed.
	 */
	public boolean setRange(int key, long start, long end) {
		long[] old = (long[]) ranges.put(Integer.valueOf(key), new long[] { start, end });
		// Both ends are compared, so moving only the end of a range still counts as a change.
		return old == null || old[0] != start || old[1] != end;
	}

	// ---------------------------------------------------------------- cue points and loops

	/**
	 * The cue points: number to position in milliseconds.
	 */
	public HashMap getCuePoints() {
		return cuePoints;
	}

	public void clearCuePoints() {
		cuePoints.clear();
	}

	public void addCuePoint(int number, long position) {
		cuePoints.put(Integer.valueOf(number), Long.valueOf(position));
	}

	public void setCuePoint(int number, long position) {
		addCuePoint(number, position);
	}

	/**
	 * The position of the cue point, or 0 when it is not set.
	 */
	public long getCuePoint(int number) {
		Long v = (Long) cuePoints.get(Integer.valueOf(number));
		// An unset cue and a cue at position 0 read the same here.
		return v == null ? 0 : v.longValue();
	}

	public long getCuePosition(int number) {
		return getCuePoint(number);
	}

	/**
	 * The loop ranges: number to {loop in, loop out} in milliseconds.
	 */
	public HashMap getLoopRanges() {
		return loopRanges;
	}

	public void clearLoopRanges() {
		loopRanges.clear();
	}

	public void addLoopRange(int number, int loopIn, int loopOut) {
		// The int positions are widened to long so that they match the {in, out} arrays that
		// getLoopRange returns.
		loopRanges.put(Integer.valueOf(number), new long[] { loopIn, loopOut });
	}

	/**
	 * The loop range {in, out}, or null.
	 */
	public long[] getLoopRange(int number) {
		return (long[]) loopRanges.get(Integer.valueOf(number));
	}

	// ---------------------------------------------------------------- object

	/**
	 * Equal when both name the same file; a track without a path is equal only to itself.
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Track3)) {
			return false;
		}
		Track3 t = (Track3) o;
		// A track without a path is unequal to every other track; only the identity check above
		// can match it.
		if (src == null || t.src == null) {
			return false;
		}
		File a = getFile();
		File b = t.getFile();
		// Absolute paths are compared, so a plain path and a file: URL that name the same file
		// count as equal.
		return a.getAbsolutePath().equals(b.getAbsolutePath());
	}

	public int hashCode() {
		File f = getFile();
		// This matches equals: the same file gives the same hash, and a track without a path falls
		// back to its identity hash.
		return f == null ? System.identityHashCode(this) : f.getAbsolutePath().hashCode();
	}

	public String toString() {
		// Lists and combo boxes that show tracks through toString use the display name.
		return getDisplayName();
	}
}
