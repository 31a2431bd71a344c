/*
 * A JXTable with one search state: searchType decides whether a caller should use filter() or
 * highlight(), and setSearchType clears what the other mode left behind. Both modes match the text
 * literally and case-insensitively through Pattern.quote. filter() and highlight() themselves do
 * not check searchType.
 */
package solvato;

import java.util.regex.Pattern;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.ColorHighlighter;
import org.jdesktop.swingx.decorator.Filter;
import org.jdesktop.swingx.decorator.FilterPipeline;
import org.jdesktop.swingx.decorator.PatternFilter;
import org.jdesktop.swingx.decorator.HighlightPredicate;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.PatternPredicate;

/**
 * A table that a search field acts on: as a row filter (only matching rows stay) or as a
 * highlighter (matching cells are marked), as the search type says.
 */
public class GlobalFlags extends JXTable {

	/**
	 * Filtering is the starting mode.
	 */
	private SearchType searchType = SearchType.SEARCH_TYPE_FILTER;
	/**
	 * Kept so that the one highlighter this class added can be removed without touching other
	 * highlighters on the table.
	 */
	private Highlighter searchHighlighter;

	public SearchType getSearchType() {
		return searchType;
	}

	/**
	 * Sets the search type; the filter or highlight of the other type is taken away.
	 */
	public void setSearchType(SearchType searchType) {
		this.searchType = searchType;
		if (searchType != SearchType.SEARCH_TYPE_FILTER) {
			setFilters(null);
		}
		if (searchType != SearchType.SEARCH_TYPE_HIGHLIGHTER) {
			removeSearchHighlighter();
		}
	}

	private static Pattern patternOf(String text) {
		return Pattern.compile(Pattern.quote(text), Pattern.CASE_INSENSITIVE);
	}

	/**
	 * Shows only the rows whose first column contains the text; empty text shows all rows.
	 */
	public void filter(String text) {
		if (text == null || text.length() == 0) {
			setFilters(null);
			return;
		}
		// Only column 0 is matched, and the quoted text means "a.b" matches only the literal
		// "a.b", not "axb".
		PatternFilter f = new PatternFilter(Pattern.quote(text), Pattern.CASE_INSENSITIVE, 0);
		setFilters(new FilterPipeline(new Filter[] { f }));
	}

	/**
	 * Marks the cells that contain the text; empty text marks none.
	 */
	public void highlight(String text) {
		// The previous search highlighter is removed first, so at most one is ever installed.
		removeSearchHighlighter();
		if (text == null || text.length() == 0) {
			return;
		}
		// PatternPredicate.ALL tests every column, unlike filter(), which only looks at the first.
		HighlightPredicate predicate = new PatternPredicate(patternOf(text), PatternPredicate.ALL);
		searchHighlighter = new ColorHighlighter(predicate, new java.awt.Color(0xfff3a0), null);
		addHighlighter(searchHighlighter);
	}

	private void removeSearchHighlighter() {
		if (searchHighlighter != null) {
			removeHighlighter(searchHighlighter);
			searchHighlighter = null;
		}
	}
}
