/*
 * Builds a popup of two radio items, filter and highlighter, with labels from the message lookup.
 * Each item's listener writes its type into the shared controller and reapplies the search field's
 * text. The constructor ends by syncing the selection with the controller's current type.
 */
package solvato;

import javax.swing.ButtonGroup;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

/**
 * Contextmenu for changing the search type. Supports the highlighter and
 * filter search.
 */
public class SearchTypeMenu2 extends JPopupMenu {

    private GlobalFlags controller;
    private AppContext3 messages = AppContext3.getInstance();
    private JRadioButtonMenuItem filterItem;
    private JRadioButtonMenuItem highlighterItem;
    private SearchField textField;

    /** Creates a new search type menu */
    public SearchTypeMenu2(GlobalFlags controller, SearchField textField) {
        super();

        this.controller = controller;
        this.textField = textField;

        // Radio-Buttons
        ButtonGroup buttonGroup = new ButtonGroup();

        // Trimmed so whitespace around the message text does not show in the label.
        filterItem = new JRadioButtonMenuItem(messages
                .getMessage("solvato_gui/searchtextfield/search_type/message[@id='filter']").trim());
        filterItem.setActionCommand(SearchType.SEARCH_TYPE_FILTER + "");
        filterItem.addActionListener(new FilterTypeListener(this, controller,
                textField));

        highlighterItem = new JRadioButtonMenuItem(messages
                .getMessage("solvato_gui/searchtextfield/search_type/message[@id='highlighter']").trim());
        highlighterItem.setActionCommand(SearchType.SEARCH_TYPE_HIGHLIGHTER + "");
        highlighterItem.addActionListener(new HighlighterTypeListener(this,
                controller, textField));

        // The shared group keeps at most one of the two items selected.
        buttonGroup.add(filterItem);
        buttonGroup.add(highlighterItem);
        this.add(filterItem);
        this.add(highlighterItem);

        this.syncSelection();

    }

    public void syncSelection() {
        SearchType searchType = this.controller.getSearchType();
        if (searchType != null) {
            if (searchType.equals(SearchType.SEARCH_TYPE_FILTER)) {
                // doClick also fires the item's listener, so syncing resets the type and reruns
                // the filter or highlight; a null or other type leaves both unselected.
                this.filterItem.doClick();
            } else if (searchType.equals(SearchType.SEARCH_TYPE_HIGHLIGHTER)) {
                this.highlighterItem.doClick();
            }
        }
    }
}
