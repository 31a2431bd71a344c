/*
 * Holds the string keys used for track fields and maps table column indices to them.
 */
package solvato;

public class TrackFieldKeys {

	/**
	 * Each value is the literal field name that getFieldName hands out for its column.
	 */
	public static final String idKey = "id";
	public static final String artistKey = "artist";
	public static final String titleKey = "title";
	public static final String bpmKey = "bpm";
	public static final String srcKey = "src";
	public static final String albumKey = "album";
	public static final String versionKey = "version";
	public static final String yearKey = "year";
	public static final String genreKey = "genre";
	public static final String commentKey = "comment";
	public static final String lengthKey = "length";
	public static final String groupIdKey = "group_id";
	public static final String ratingKey = "rating";
	public static final String hitsKey = "hits";
	public static final String replayGainKey = "replaygain";
	public static final String trackKey = "track";
	public static final String bitrateKey = "bitrate";
	public static final String tracksTotalKey = "trackstotal";
	public static final String mediaTypeKey = "mediatype";
	public static final String meterKey = "meter";
	public static final String danceStyleKey = "dancestyle";
	
	/**
	 * Columns 3 to 19 map to keys, e.g. 6 gives "bpm"; any other index, such as 0 or 20, returns
	 * null. idKey, versionKey, groupIdKey and tracksTotalKey have no column, so no index yields
	 * them.
	 */
	public static String getFieldName(int column){
		switch(column) {
		case 3: return artistKey;
		case 4: return titleKey;
		case 5: return srcKey;
		case 6: return bpmKey;
		case 7: return lengthKey;
		case 8: return ratingKey;
		case 9: return hitsKey;
		case 10: return genreKey;
		case 11: return albumKey;
		case 12: return yearKey;
		case 13: return commentKey;
		case 14: return trackKey;
		case 15: return bitrateKey;
		case 16: return replayGainKey;
		case 17: return mediaTypeKey;
		case 18: return meterKey;
		case 19: return danceStyleKey;
		}
		return null;
	}
}
