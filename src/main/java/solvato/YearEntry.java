package solvato;

/**
 * Entry of one year under the years category of the file archive tree.
 */
public class YearEntry extends TrackInfo2 {

	public YearEntry(String year) {
		super(year);
	}

}
