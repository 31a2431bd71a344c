/*
 * Holds the fixed header text of each export column as a constant, so code that writes the CSV
 * names a column through one shared string.
 */
package solvato;

/**
 * Header names of the columns of the track list CSV export.
 */
public class CsvColumns {

	public static final String INDEX = "Index";
	public static final String ARTIST = "Artist";
	public static final String TITLE = "Title";
	public static final String ALBUM = "Album";
	public static final String MIX = "Mix";
	public static final String GENRE = "Genre";
	public static final String YEAR = "Year";
	public static final String TIME_SIGNATURE = "Time signature";
	public static final String KEY = "Key";
	public static final String LENGTH = "Length";
	public static final String GROUPING = "Grouping";
	public static final String BPM = "BPM";
	/**
	 * The constant name and its header differ here: GROUP_NAME is written as "Group".
	 */
	public static final String GROUP_NAME = "Group";
	public static final String TRACK_NUMBER = "Track number";
	public static final String HITS = "Hits";
	public static final String MEDIA_TYPE = "Media type";
	/**
	 * Time signature and Meter are separate columns, each with its own header.
	 */
	public static final String METER = "Meter";
	public static final String COMMENT = "Comment";
	public static final String NATIVE_BPM = "Native BPM";
	public static final String KEY_CODE = "Key code";
}
