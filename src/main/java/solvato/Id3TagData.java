/*
 * Plain mutable holder for one track's tag values, with a getter and a setter for each field and
 * no checks or conversion in either. Numbers are boxed, so any field can be null, and every field
 * is null until it is set.
 */
package solvato;

import com.solvato.id3.MeterEnum;

public class Id3TagData {

	private String artist;
	private String title;
	private String album;
	/**
	 * Year and track number are kept as text, exactly as given.
	 */
	private String year;
	private String comment;
	private String trackNumber;
	private String genre;
	private String composer;
	/**
	 * Both replay gain values are Double objects, so null stays distinct from 0.0.
	 */
	private Double replayGain;
	private Double replayGainPeak;
	/**
	 * Rating, disc number, play count and duration are Integer objects and can likewise be null.
	 */
	private Integer rating;
	private Integer discNumber;
	private Integer playCount;
	private Integer duration;
	private MeterEnum meter;
	
	public Integer getRating() {
		return rating;
	}
	public void setRating(Integer rating) {
		this.rating = rating;
	}
	public Integer getDiscNumber() {
		return discNumber;
	}
	public void setDiscNumber(Integer discNumber) {
		this.discNumber = discNumber;
	}
	public Integer getDuration() {
		return duration;
	}
	public Integer getPlayCount() {
		return playCount;
	}
	public void setPlayCount(Integer playCount) {
		this.playCount = playCount;
	}
	public void setDuration(Integer duration) {
		this.duration = duration;
	}
	public String getGenre() {
		return genre;
	}
	public void setGenre(String genre) {
		this.genre = genre;
	}
	public String getArtist() {
		return artist;
	}
	public void setArtist(String artist) {
		this.artist = artist;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getAlbum() {
		return album;
	}
	public void setAlbum(String album) {
		this.album = album;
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
	public String getTrackNumber() {
		return trackNumber;
	}
	public void setTrackNumber(String trackNumber) {
		this.trackNumber = trackNumber;
	}
	
	public String getComposer() {
		return composer;
	}
	public void setComposer(String composer) {
		this.composer = composer;
	}
	public MeterEnum getMeter() {
		return meter;
	}
	public void setMeter(MeterEnum meter) {
		this.meter = meter;
	}
	public Double getReplayGain() {
		return replayGain;
	}
	public void setReplayGain(Double replayGain) {
		this.replayGain = replayGain;
	}
	public Double getReplayGainPeak() {
		return replayGainPeak;
	}
	public void setReplayGainPeak(Double replayGainPeak) {
		this.replayGainPeak = replayGainPeak;
	}
	
	

	
}
