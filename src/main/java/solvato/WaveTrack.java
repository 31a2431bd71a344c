/*
 * AudioTrack for a wave file that takes artist and title only from the file name. Most other
 * properties return fixed values such as -1, 0, "" or null. Most setters ignore their input or
 * only log a message. The absolute path is captured at construction and is what getFilePath,
 * getSourcePath and renameFile use.
 */
package solvato;

import com.solvato.id3.MeterEnum;

import java.awt.Image;
import java.io.File;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Simply a wrapper; the wraped file is a wave file.
 */
public class WaveTrack implements AudioTrack {

	/**
	 * Artist is the text before the first " - " (whitespace on both sides of the dash). Title is
	 * the text after it, up to the next dot. Example: "A - B - C.wav" gives artist "A" and title
	 * "B - C", and "A - B.remix.wav" gives title "B".
	 */
	private static Pattern FILENAME_PATTERN = Pattern.compile("(.*?)\\s+-\\s+(.*?)\\..*");
	private File file;

	private String path;
	private String title = "";
	private String artist = "";
	private Logger logger = Logger.getLogger(this.getClass().getName());

	@Override
	public int getBitrate() {
		// Bitrate, sample rate and encoding are not read from the file; fixed -1 or "-1" is
		// returned.
		return -1;
	}

	@Override
	public int getSampleRate() {
		return -1;
	}

	@Override
	public String getEncoding() {
		return "-1";
	}

	@Override
	public void setBpm(int bpm) {
	}

	@Override
	public Integer getTrackNumber() {
		// No track number is read for wave files.
		return TrackBase.NO_TRACK_NUMBER;
	}

	@Override
	public void setMeter(MeterEnum meter) {
		logger.info("not supported for wave files");
	}

	@Override
	public MeterEnum getMeter() {
		logger.info("not supported for wave files");
		// Callers must handle a null meter.
		return null;
	}

	public File getFile() {
		return file;
	}

	public WaveTrack(String path) {
		this(new File(path));
	}

	public WaveTrack(File file) {
		this.file = file;
		// The constructor calls getAbsolutePath on the file, so a null File throws here before
		// parseFileName runs.
		this.path = file.getAbsolutePath();
		parseFileName();
	}

	private void parseFileName() {
		if (file == null) {
			return;
		}

		String fileName = file.getName();

		// Parse filename for artist and title
		// Artists must be delimited by a - between two spaces!!!
		Matcher m = FILENAME_PATTERN.matcher(fileName);
		// Without a match, artist and title stay "" and fall back to the file name below.
		if (m.find()) {
			// Add titles and artists
			artist = m.group(1);
			title = m.group(2);
		}

		// Trim intermediate result
		trimFields();

		// If one or the other or both are still unknown, use the name
		// without its extension
		String prefix = fileName;
		// One field can still be empty after a match. Example: "A - .wav" has an empty title, so
		// the title becomes "A - ", trimmed to "A -".
		if (artist.equals("") || title.equals("")) {

			// Only the last extension is removed: "Track01.wav" gives "Track01" for both artist
			// and title. A name without a dot is used whole.
			int i = fileName.lastIndexOf(".");
			if (i != -1) {
				prefix = fileName.substring(0, i);
			}
		}
		if (artist.equals("")) {
			artist = prefix;
		}
		if (title.equals("")) {
			title = prefix;
		}

		// Trim final result
		trimFields();
	}

	/**
	 * Trims artist and title with trim().
	 */
	private void trimFields() {
		if (artist != null) {
			artist = artist.trim();
		}
		if (title != null) {
			title = title.trim();
		}
	}

	public String getComment() {
		return "";
	}

	@Override
	public void setSubtitle(String subTtile) {
	}

	public String getArtist() {
		return artist;
	}

	public void setArtist(String artist) {
		// Kept in memory only; the message is logged and nothing is written to the file. setTitle
		// works the same way.
		this.artist = artist;
		logNotImplemented();
	}

	private void logNotImplemented() {
		logger.info("Not yet implemented");
	}

	public double getReplayGain() {
		return 0.0d;
	}

	public void setPeakLevel(double loudness) {
		// do nothing
	}

	public String getReplayGainText() {
		// Always gives "0.0" because getReplayGain is fixed at 0.
		return String.valueOf(getReplayGain());
	}

	public String getAlbum() {
		return "";
	}

	public void setAlbum(String album) {
		// do nothing

	}

	public void setPublisher(String publisher) {
		// do nothing

	}

	public String getSubtitle() {
		return "";
	}

	public void setCopyright(String copyR) {
		// do nothing

	}

	public String getCopyright() {
		return "";
	}

	public void setEncoding(String encoding) {
		// do nothing
	}

	public String getGenre() {
		return "";
	}

	public void setComment(String comment) {
		// do nothing
	}

	public long getDuration() {
		return 0L;
	}

	@Override
	public void setDuration(long duration) {
		// do nothing
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
		logNotImplemented();

	}

	public String getLyrics() {
		return "";
	}

	public void setLyrics(String lyrics) {
		// do nothing

	}

	public boolean renameFile() {
		// path and file are set only in the constructor, so they normally match and this returns
		// true without touching the disk.
		if (!(path.equals(file.getAbsolutePath()))) {
			return file.renameTo(new File(path));
		} else {
			return true;
		}
	}

	public String getLanguage() {
		logger.info("Not yet implemented");
		return "";
	}

	public void setGenre(String genre) {
		logger.info("Not yet implemented");
	}

	public Image getCoverArt() {
		logger.info("Not yet implemented");
		return null;
	}

	public double getLoudness() {
		logger.info("Not yet implemented");
		// A fixed value; nothing is measured.
		return 999.0;
	}

	public void setReplayGain(double replayGain) {
		logger.info("setReplayGain-WAV-Not yet implemented");
	}

	public void setRating(int rating) {
		logger.info("Not yet implemented");
	}

	public int getRating() {
		logger.info("Not yet implemented");
		return -1;
	}

	@Override
	public void setKeyIndex(int keyIndex) {
		logger.info("Not yet implemented");
	}

	@Override
	public void setEnergy(int energy) {
		logger.info("Not yet implemented");
	}

	@Override
	public void setFileName(String fileName) {
		logger.info("Not yet implemented");
	}

	@Override
	public String getFileName() {
		// Returns null rather than a name, unlike the "" defaults of the other text getters.
		return null;
	}

	@Override
	public long getFileSize() {
		return -1;
	}

	@Override
	public void setFileSize(long fileSize) {
		logger.info("Not yet implemented");

	}

	public String getComposer() {
		return "";
	}

	public void setComposer(String composer) {
		// do nothing
	}

	public String getPublisher() {
		return "";
	}

	public String getYear() {
		return "";
	}

	public void setYear(String year) {
		// do nothing
	}

	public String getCategory() {
		return "";
	}

	public void setCategory(String category) {
		// do nothing
	}

	public String getMood() {
		return "";
	}

	public String getKey() {
		return "";
	}

	public void setKey(String key) {
		// do nothing
	}

	public String getDisplayText() {
		// Built from the parsed fields; setDisplayText does not change it.
		return getArtist() + " - " + getTitle();
	}

	public void setDisplayText(String displayText) {
		// do nothing
	}

	public void setTag(String tag) {
		// do nothing
	}

	public double getTempo() {
		return -1;
	}

	public void setTempo(double tempo) {
		// do nothing
	}

	public double getVolume() {
		return -1;
	}

	public void setVolume(double volume) {
		// do nothing
	}

	public void setSampleRate(int sampleRate) {
		// do nothing
	}

	public int getChannels() {
		return -1;
	}

	public void setChannels(int channels) {
		// do nothing
	}

	public int getDepth() {
		return -1;
	}

	public void setDepthBits(int depthBits) {
		// do nothing
	}

	public long getLength() {
		// Length and duration are the same value, fixed at 0, so getLengthText formats 0.
		return getDuration();
	}

	public void setLength(long length) {
		setDuration(length);
	}

	public String getLengthText() {
		return Track3.formatTime(getDuration());
	}

	public long getStartPosition() {
		return 0;
	}

	public void setStartPosition(long startPosition) {
		// do nothing
	}

	public float getCuePoint(int cueId) {
		return 0;
	}

	public void setCuePoint(int cueId, float position) {
		// do nothing
	}

	public String getFilePath() {
		return path;
	}

	public String getSourcePath() {
		return path;
	}

	public boolean isAvailable() {
		// False for a missing file even when artist and title were parsed from the name.
		return file != null && file.exists();
	}

	public Image getArtwork() {
		// Delegates to getCoverArt, so it returns null after logging.
		return getCoverArt();
	}
}
