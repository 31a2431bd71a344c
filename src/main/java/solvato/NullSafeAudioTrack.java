/*
 * Wraps another AudioTrack and passes every call through to it. Most String getters, but not
 * getEncoding or getFileName, turn a null result into "" through nullToEmpty. Numbers, File,
 * Image, MeterEnum, the Integer track number and those two getters are returned unchanged and may
 * be null. Setters forward their argument as given, including null. renameFile is not forwarded
 * and always reports failure.
 */
package solvato;

import com.solvato.id3.MeterEnum;

import java.awt.Image;
import java.io.File;

public class NullSafeAudioTrack implements AudioTrack {
	/**
	 * Not checked in the constructor; a null wrapped track fails on the first forwarded call.
	 */
	private AudioTrack wrapped;

	public NullSafeAudioTrack(AudioTrack wrapped) {
		super();
		this.wrapped = wrapped;
	}

	public boolean renameFile() {
		// Does not call wrapped.renameFile, so no rename is attempted through this wrapper.
		return false;
	}

	public File getFile() {
		return wrapped.getFile();
	}

	public String getComment() {
		return nullToEmpty(wrapped.getComment());
	}

	/**
	 * Returns the same instance when it is not null; only null becomes "".
	 */
	public static String nullToEmpty(String source) {
		if (source == null) {
			source = "";
		}
		return source;
	}

	public String getArtist() {
		return nullToEmpty(wrapped.getArtist());
	}

	public double getReplayGain() {
		// Numeric values come back exactly as the wrapped track reports them, including
		// placeholders such as -1.
		return wrapped.getReplayGain();
	}

	public String getReplayGainText() {
		return nullToEmpty(wrapped.getReplayGainText());
	}

	public String getAlbum() {
		return nullToEmpty(wrapped.getAlbum());
	}

	public String getGenre() {
		return nullToEmpty(wrapped.getGenre());
	}

	public long getDuration() {
		return wrapped.getDuration();
	}

	public String getTitle() {
		return nullToEmpty(wrapped.getTitle());
	}

	public String getLyrics() {
		return nullToEmpty(wrapped.getLyrics());
	}

	public String getLanguage() {
		return nullToEmpty(wrapped.getLanguage());
	}

	@Override
	public void setSubtitle(String subTtile) {
		// Setters add no null handling, so a null argument reaches the wrapped track unchanged.
		wrapped.setSubtitle(subTtile);
	}

	public void setArtist(String artist) {
		wrapped.setArtist(artist);
	}

	public void setPeakLevel(double loudness) {
		wrapped.setPeakLevel(loudness);
	}

	public void setPublisher(String publisher) {
		wrapped.setPublisher(publisher);
	}

	public void setComment(String comment) {
		wrapped.setComment(comment);
	}

	public void setDuration(long duration) {
		wrapped.setDuration(duration);
	}

	public void setTitle(String title) {
		wrapped.setTitle(title);
	}

	public void setLyrics(String lyrics) {
		wrapped.setLyrics(lyrics);
	}

	public void setGenre(String genre) {
		wrapped.setGenre(genre);
	}

	public double getLoudness() {
		return wrapped.getLoudness();
	}

	public void setReplayGain(double replayGain) {
		wrapped.setReplayGain(replayGain);
	}

	public void setRating(int rating) {
		wrapped.setRating(rating);
	}

	public int getRating() {
		return wrapped.getRating();
	}

	public void setAlbum(String album) {
		wrapped.setAlbum(album);
	}

	public String getEncoding() {
		// Unlike most String getters here, this one is not passed through nullToEmpty.
		return wrapped.getEncoding();
	}

	public int getBitrate() {
		return wrapped.getBitrate();
	}

	public int getSampleRate() {
		return wrapped.getSampleRate();
	}

	@Override
	public void setBpm(int bpm) {
		wrapped.setBpm(bpm);
	}

	@Override
	public Integer getTrackNumber() {
		// May be null if the wrapped track returns null, so unboxing it can throw.
		return wrapped.getTrackNumber();
	}

	@Override
	public void setMeter(MeterEnum meter) {
		wrapped.setMeter(meter);
	}

	@Override
	public MeterEnum getMeter() {
		// Can return null; WaveTrack, for example, returns null here.
		return wrapped.getMeter();
	}

	@Override
	public void setKeyIndex(int keyIndex) {
		wrapped.setKeyIndex(keyIndex);
	}

	@Override
	public void setEnergy(int energy) {
		wrapped.setEnergy(energy);
	}

	@Override
	public void setFileName(String fileName) {
		wrapped.setFileName(fileName);
	}

	@Override
	public String getFileName() {
		// Not null-guarded: WaveTrack returns null from this getter, and so would this wrapper.
		return wrapped.getFileName();
	}

	@Override
	public void setFileSize(long fileSize) {
		wrapped.setFileSize(fileSize);
	}

	@Override
	public long getFileSize() {
		return wrapped.getFileSize();
	}

	public String getSubtitle() {
		return nullToEmpty(wrapped.getSubtitle());
	}

	public String getComposer() {
		return nullToEmpty(wrapped.getComposer());
	}

	public void setComposer(String composer) {
		wrapped.setComposer(composer);
	}

	public String getPublisher() {
		return nullToEmpty(wrapped.getPublisher());
	}

	public String getCopyright() {
		return nullToEmpty(wrapped.getCopyright());
	}

	public void setCopyright(String copyright) {
		wrapped.setCopyright(copyright);
	}

	public String getYear() {
		return nullToEmpty(wrapped.getYear());
	}

	public void setYear(String year) {
		wrapped.setYear(year);
	}

	public String getCategory() {
		return nullToEmpty(wrapped.getCategory());
	}

	public void setCategory(String category) {
		wrapped.setCategory(category);
	}

	public String getMood() {
		return nullToEmpty(wrapped.getMood());
	}

	public String getKey() {
		return nullToEmpty(wrapped.getKey());
	}

	public void setKey(String key) {
		wrapped.setKey(key);
	}

	public void setEncoding(String encoding) {
		wrapped.setEncoding(encoding);
	}

	public String getDisplayText() {
		// A wrapped WaveTrack builds this as "artist - title"; other tracks may return null, which
		// becomes "".
		return nullToEmpty(wrapped.getDisplayText());
	}

	public void setDisplayText(String displayText) {
		wrapped.setDisplayText(displayText);
	}

	public void setTag(String tag) {
		wrapped.setTag(tag);
	}

	public double getTempo() {
		return wrapped.getTempo();
	}

	public void setTempo(double tempo) {
		wrapped.setTempo(tempo);
	}

	public double getVolume() {
		return wrapped.getVolume();
	}

	public void setVolume(double volume) {
		wrapped.setVolume(volume);
	}

	public void setSampleRate(int sampleRate) {
		wrapped.setSampleRate(sampleRate);
	}

	public int getChannels() {
		return wrapped.getChannels();
	}

	public void setChannels(int channels) {
		wrapped.setChannels(channels);
	}

	public int getDepth() {
		return wrapped.getDepth();
	}

	public void setDepthBits(int depthBits) {
		wrapped.setDepthBits(depthBits);
	}

	public long getLength() {
		return wrapped.getLength();
	}

	public void setLength(long length) {
		wrapped.setLength(length);
	}

	public String getLengthText() {
		return nullToEmpty(wrapped.getLengthText());
	}

	public long getStartPosition() {
		return wrapped.getStartPosition();
	}

	public void setStartPosition(long startPosition) {
		wrapped.setStartPosition(startPosition);
	}

	public float getCuePoint(int cueId) {
		return wrapped.getCuePoint(cueId);
	}

	public void setCuePoint(int cueId, float position) {
		wrapped.setCuePoint(cueId, position);
	}

	public String getFilePath() {
		// Path getters are null-guarded, so a missing path is seen as "".
		return nullToEmpty(wrapped.getFilePath());
	}

	public String getSourcePath() {
		return nullToEmpty(wrapped.getSourcePath());
	}

	public boolean isAvailable() {
		// Availability comes from the wrapped track alone.
		return wrapped.isAvailable();
	}

	public Image getArtwork() {
		// Images may be null; WaveTrack returns null for both artwork and cover art.
		return wrapped.getArtwork();
	}

	public Image getCoverArt() {
		return wrapped.getCoverArt();
	}
}
