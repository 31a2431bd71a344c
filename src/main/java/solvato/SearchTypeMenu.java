/*
 * Builds the popup menu for choosing the file archive search mode. It holds three radio items
 * labelled from the owner's configuration, each wired to the listener that sets that mode on the
 * panel and persists it. selectCurrentType replays the stored mode by clicking the matching item.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.ButtonGroup;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

class SearchTypeMenu extends JPopupMenu {

    JRadioButtonMenuItem searchItem;
    JRadioButtonMenuItem filterItem;
    JRadioButtonMenuItem highlighterItem;

    final SearchPanel2 owner;

    SearchTypeMenu(SearchPanel2 owner) {
        this.owner = owner;

        // The button group keeps at most one of the three items selected at a time.
        ButtonGroup grp = new ButtonGroup();
        searchItem = new JRadioButtonMenuItem(owner.config.getString("filearchive/search/jlabel[@id='search']/label").trim());
        searchItem.addActionListener(new SearchOffListener(this, owner));
        // The action commands 0, 1 and 2 equal SEARCH_TYPE_SEARCH, SEARCH_TYPE_FILTER and
        // SEARCH_TYPE_HIGHLIGHTER.
        searchItem.setActionCommand("0");

        filterItem = new JRadioButtonMenuItem(owner.config.getString("filearchive/search/jlabel[@id='filter']/label").trim());
        filterItem.setActionCommand("1");
        filterItem.addActionListener(new SearchFilterListener(this, owner));

        highlighterItem = new JRadioButtonMenuItem(owner.config.getString("filearchive/search/jlabel[@id='highlighter']/label").trim());
        highlighterItem.setActionCommand("2");
        highlighterItem.addActionListener(new SearchHighlighterListener(this, owner));

        grp.add(searchItem);
        grp.add(filterItem);
        grp.add(highlighterItem);

        add(searchItem);
        // The filter and highlighter items stay in the button group, but they appear in the menu
        // only when this feature check passes.
        if (FeatureFlags.hasFeature(10)) {
            add(filterItem);
            add(highlighterItem);
        }
    }

    /**
     * doClick fires the item's listener, so this both selects the radio item and reapplies the
     * mode to the panel. Any stored value other than 1 or 2 falls back to plain search.
     */
    public void selectCurrentType() {
        switch (SystemPreferences.getInstance().getFileArchiveSearchType()) {
            case SearchTypeOption.SEARCH_TYPE_FILTER:
                filterItem.doClick();
                break;
            case SearchTypeOption.SEARCH_TYPE_HIGHLIGHTER:
                highlighterItem.doClick();
                break;
            case SearchTypeOption.SEARCH_TYPE_SEARCH:
            default:
                searchItem.doClick();
                break;
        }
    }
}
