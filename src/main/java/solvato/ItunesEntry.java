/*
 * Holds one library track as the reader set it; getLocation turns the stored file URL into a local
 * path on each call, and isValid decides whether the chooser shows the entry.
 */
package solvato;

import java.io.File;
import java.net.URI;

/**
 * One track of a music library XML file (an entry of its "Tracks" dictionary): the tags, the rating
 * (0-100) and the location as a file URL.
 */
public class ItunesEntry {

	private int trackId;
	private String name;
	private String artist;
	private String album;
	private String genre;
	private String comment;
	private String location;
	private int rating;
	private long totalTime;

	public ItunesEntry() {
	}

	/**
	 * The file path of the entry's location URL (file://localhost/...), or null without one.
	 * A location that is no valid URI throws IllegalArgumentException.
	 */
	public String getLocation() {
		if (location == null || location.length() == 0) {
			return null;
		}
		// Locations that aren't file URLs come back unchanged.
		if (!location.startsWith("file:")) {
			return location;
		}
		String url = location.replace("file://localhost/", "file:///");
		return new File(URI.create(url.replace(" ", "%20"))).getAbsolutePath();
	}


	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * False for entries without a name or whose name holds neither letters nor digits.
	 */
	public boolean isValid() {
		if (name == null) {
			return false;
		}
		// "---" or an empty name is invalid; one letter or digit anywhere, as in "-a-", makes it
		// valid.
		for (int i = 0; i < name.length(); i++) {
			if (Character.isLetterOrDigit(name.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	public int getTrackId() {
		return trackId;
	}

	public void setTrackId(int trackId) {
		this.trackId = trackId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The title and the name are the same field.
	 */
	public String getTitle() {
		return name;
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

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * The rating as the library keeps it, 0 to 100 (20 per star).
	 */
	public int getRating() {
		return rating;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	/**
	 * The play time in milliseconds.
	 */
	public long getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(long totalTime) {
		this.totalTime = totalTime;
	}

	@Override
	public String toString() {
		// Example: artist "X" and name "Y" give "X - Y"; without an artist only the name shows,
		// and with neither the text is empty.
		return (artist != null ? artist + " - " : "") + (name != null ? name : "");
	}
}
