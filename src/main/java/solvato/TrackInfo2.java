/*
 * Library item for one track, holding a title, subtitle, album and rating, with a new id from
 * IdGenerator on each construction and the title as its text.
 */
package solvato;

public class TrackInfo2 extends LibraryItem
{
	/**
	 * Property name strings for genre, year, artist and dance style; this class holds no fields
	 * for them.
	 */
	public static final String GENRE = "genre";
	public static final String YEAR = "year";
	public static final String ARTIST = "artist";
	public static final String DANCE_STYLE = "dancestyle";

	private String title;

	/**
	 * Stored as given; no range is enforced.
	 */
	private int rating;
	private String subtitle;

	public String getAlbum() {
		return album;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	private String album;

	public TrackInfo2(String title)
	{
		this.id = IdGenerator.nextId();

		this.title = title;
	}

	public TrackInfo2()
	{
		this.id = IdGenerator.nextId();

	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setRating(int rating)
	{
		this.rating = rating;
	}

	public int getRating()
	{
		return rating;
	}

	/**
	 * Returns null when no title was set, as happens with the no-argument constructor.
	 */
	public String toString()
	{
		return getTitle();
	}

	public void setSubtitle(String subtitle)
	{
		this.subtitle = subtitle;
	}

	public String getSubtitle()
	{
		return subtitle;
	}
}
