/*
 * Only declares methods; each implementation decides where the values come from. Most tags have a
 * getter and a setter, but some can only be read here (mood, language, bitrate, loudness) and some
 * can only be written (key index, energy, peak level, tag). A holder of this interface therefore
 * can't change the bitrate or read the energy through it.
 */
package solvato;

import com.solvato.id3.MeterEnum;

import java.awt.Image;
import java.io.File;

/**
 * The tags and file data of an audio file, as read from the file (see TagManager): the common
 * view of WaveTrack, DelegatingTrack and NullSafeAudioTrack. Numbers that a file doesn't hold are
 * -1 (track number: NO_TRACK_NUMBER); strings it doesn't hold are "" or null.
 */
public interface TrackBase {

	/**
	 * An interface field is implicitly public, static and final, so it is used as
	 * TrackBase.NO_TRACK_NUMBER.
	 */
	int NO_TRACK_NUMBER = -1;

	String getTitle();

	void setTitle(String title);

	String getSubtitle();

	void setSubtitle(String subtitle);

	String getArtist();

	void setArtist(String artist);

	String getAlbum();

	void setAlbum(String album);

	String getGenre();

	void setGenre(String genre);

	String getComment();

	void setComment(String comment);

	String getComposer();

	void setComposer(String composer);

	String getPublisher();

	void setPublisher(String publisher);

	String getCopyright();

	void setCopyright(String copyright);

	String getYear();

	void setYear(String year);

	String getCategory();

	void setCategory(String category);

	String getMood();

	String getKey();

	void setKey(String key);

	void setKeyIndex(int keyIndex);

	void setEnergy(int energy);

	String getLyrics();

	void setLyrics(String lyrics);

	String getLanguage();

	String getEncoding();

	void setEncoding(String encoding);

	String getDisplayText();

	void setDisplayText(String displayText);

	void setTag(String tag);

	/**
	 * This is boxed, unlike the other number getters; unboxing a null throws, so check for null
	 * before comparing with NO_TRACK_NUMBER.
	 */
	Integer getTrackNumber();

	int getRating();

	void setRating(int rating);

	double getTempo();

	void setTempo(double tempo);

	/**
	 * This takes a whole-number bpm, while getTempo and setTempo use a double; no bpm getter is
	 * declared.
	 */
	void setBpm(int bpm);

	MeterEnum getMeter();

	void setMeter(MeterEnum meter);

	double getReplayGain();

	void setReplayGain(double replayGain);

	String getReplayGainText();

	double getLoudness();

	void setPeakLevel(double peakLevel);

	double getVolume();

	void setVolume(double volume);

	int getBitrate();

	int getSampleRate();

	void setSampleRate(int sampleRate);

	int getChannels();

	void setChannels(int channels);

	int getDepth();

	void setDepthBits(int depthBits);

	/**
	 * Duration and length are declared separately, each with its own setter.
	 */
	long getDuration();

	void setDuration(long duration);

	long getLength();

	void setLength(long length);

	String getLengthText();

	long getStartPosition();

	void setStartPosition(long startPosition);

	/**
	 * Cue positions are floats here, while Track3 stores them as long milliseconds.
	 */
	float getCuePoint(int cueId);

	void setCuePoint(int cueId, float position);

	File getFile();

	String getFilePath();

	String getSourcePath();

	String getFileName();

	void setFileName(String fileName);

	long getFileSize();

	void setFileSize(long fileSize);

	boolean isAvailable();

	Image getArtwork();

	Image getCoverArt();
}
