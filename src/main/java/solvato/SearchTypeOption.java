/*
 * Pairs a display label with one of the three search type codes for a search panel. toString
 * returns the label, so any component that renders the option by toString shows that text.
 */
package solvato;

public class SearchTypeOption {

    private String label = "";
    /**
     * The constructor, the only one, always replaces this default with its argument.
     */
    private int type = SEARCH_TYPE_SEARCH;

    public static final int SEARCH_TYPE_SEARCH = 0;
    public static final int SEARCH_TYPE_FILTER = 1;
    public static final int SEARCH_TYPE_HIGHLIGHTER = 2;

    final SearchPanel2 owner;

    public SearchTypeOption(SearchPanel2 owner, String label, int type) {
        this.owner = owner;
        this.label = label;
        this.type = type;
    }

    /**
     * @return the label
     */
    public String getLabel() {
        return label;
    }

    /**
     * @param label the label to set
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return this.label;
    }

}
