/*
 * Ties each search mode to its SearchTypeOption code; toString answers that code as decimal text
 * rather than the constant name, so string conversion gives the stored form.
 */
package solvato;

/**
 * How the text of a search field acts on a list: as a row filter or as a highlighter. The value
 * is the code stored in the preferences (see SearchTypeOption).
 */
public enum SearchType {

	SEARCH_TYPE_SEARCH(SearchTypeOption.SEARCH_TYPE_SEARCH),
	SEARCH_TYPE_FILTER(SearchTypeOption.SEARCH_TYPE_FILTER),
	SEARCH_TYPE_HIGHLIGHTER(SearchTypeOption.SEARCH_TYPE_HIGHLIGHTER);

	private final int value;

	private SearchType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
