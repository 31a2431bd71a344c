package solvato;

import com.solvato.id3.MeterEnum;

import java.io.File;

/**
 * Wraps a track so that most string getters return "" instead of null. getEncoding, getFileName
 * and getTrackNumber pass through unchanged, and so do all setters and numeric getters.
 */
public class NullSafeAudioTrack implements AudioTrack {
	private AudioTrack wrapped;

	/**
	 * wrapped must be non-null, because every method dereferences it.
	 */
	public NullSafeAudioTrack(AudioTrack wrapped) {
		super();
		this.wrapped = wrapped;
	}

	/**
	 * Does not delegate, so no rename ever happens through this wrapper.
	 */
	public boolean renameFile() {
		return false;
	}

	public File getFile() {
		return wrapped.getFile();
	}

	public String getComment() {
		return nullToEmpty(wrapped.getComment());
	}

	/**
	 * Public so callers can reuse the same null-to-"" rule.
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
		return wrapped.getTrackNumber();
	}

	@Override
	public void setMeter(MeterEnum meter) {
		wrapped.setMeter(meter);
	}

	@Override
	public MeterEnum getMeter() {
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

}
