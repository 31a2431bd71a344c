/*
 * Holds metadata for one CD, its track list and a table of track start offsets in frames.
 * setCddbQuery stores the query string and also fills totalLength and offsets from it.
 * getTrackLength then uses those two fields to turn frame offsets into millisecond lengths, so the
 * query has to be set before lengths mean anything. All other fields are plain values set and read
 * through accessors.
 */
package solvato;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CdDiscInfo {
	private String discId; // CD short disc ID
	private String cddbQuery; // CDDB query
	/**
	 * getTrackCount calls size on this list, so setTracks must have been called first.
	 */
	private ArrayList tracks; // track list
	private String title; // CD title
	private String artist; // CD artist or group
	private String genre; // Genre
	private String composer; // Composer
	private String publisher; // Publisher
	private String language; // Language
	private String comment; // Comment
	private String copyright; // Copyright
	private String year; // Year

	/**
	 * Whole seconds; set directly or taken from the last token of the CDDB query.
	 */
	private long totalLength;
	private String filePath;

	/**
	 * The track offsets in frames.
	 */
	private int[] offsets;

	private Logger logger = Logger.getLogger(this.getClass().getName());

	public long getTotalLength() {
		// in seconds
		return totalLength;
	}

	public void setTotalLength(long totalLength) {
		this.totalLength = totalLength;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getDiscId() {
		return discId;
	}

	public void setDiscId(String discId) {
		this.discId = discId;
	}

	public int getTrackCount() {
		return tracks.size();
	}

	public void setTracks(ArrayList tracks) {
		this.tracks = tracks;
	}

	public ArrayList getTracks() {
		return tracks;
	}

	public String getCddbQuery() {
		return cddbQuery;
	}

	public void setCddbQuery(String cddbQuery) {
		this.cddbQuery = cddbQuery;

		// derive track offsets from cddb query
		if (cddbQuery.equals("")) {
			return;
		}
		// Tokens 0 and 1 are skipped, tokens 2 to n-2 become offsets and the last token is the
		// total length. Example: "x 3 150 12000 24000 2700" gives totalLength 2700 and offsets
		// [150, 12000, 24000]. A null query throws NullPointerException, and fewer than three
		// tokens make the array size negative.
		String[] strings = cddbQuery.split("\\s+");
		try {
			totalLength = Integer.parseInt(strings[strings.length - 1]);
		} catch (NumberFormatException e) {
			// When the last token is not a number, totalLength keeps its earlier value.
			logger.log(Level.WARNING, "Wrong offset format = " + strings[strings.length - 1], e);
			logger.log(Level.WARNING, "CDDBQuery = " + cddbQuery);
		}
		offsets = new int[strings.length - 3];
		for (int i = 2; i < strings.length - 1; i++) {
			try {
				offsets[i - 2] = Integer.parseInt(strings[i]);
			} catch (NumberFormatException e) {
				// An offset that cannot be parsed leaves 0 in its slot.
				logger.log(Level.WARNING, "Wrong offset format = " + strings[i], e);
			}
		}
	}

	public int[] getOffsets() {
		return offsets;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public String getGenre() {
		return genre;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	public String getComposer() {
		return composer;
	}

	public void setComposer(String composer) {
		this.composer = composer;
	}

	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getCopyright() {
		return copyright;
	}

	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}

	public String getArtist() {
		return artist;
	}

	public String getTitle() {
		return title;
	}

	public String toString() {
		return String.format("Title:%s (CD-ID:%s / CDDBQuery:%s)", title, discId, cddbQuery);
	}

	/**
	 * Returns the track length from TOC offsets (in milliseconds)
	 */
	public long getTrackLength(int trackIndex) {
		// Returns 0 when no query has been parsed and -1 for an index outside the offsets table.
		if (offsets == null) {
			return 0;
		}
		if (trackIndex < 0 || trackIndex >= offsets.length) {
			return -1;
		}

		// The last track runs to the disc end: total seconds minus its start, found by dividing
		// frames by 75. Example: offset 24000 and total 2700 give (2700 - 320) * 1000 = 2380000
		// ms.
		if (trackIndex == offsets.length - 1) {
			// last track
			return ((totalLength - (offsets[trackIndex] / 75)) * 1000);
		} else {
			// The frame difference is divided by 75 before multiplying, so partial seconds are
			// dropped. Example: 12000 - 150 = 11850 frames, which gives 158 s and so 158000 ms.
			return (((offsets[trackIndex + 1] - offsets[trackIndex]) / 75) * 1000);
		}
	}


	public String getYear() {
		return year;
	}

}
