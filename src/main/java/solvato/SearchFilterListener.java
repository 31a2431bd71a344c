/*
 * Switches the owning search panel to filter mode. It turns filtering on and highlighting off,
 * reapplies the current pattern as a filter, then stores the mode in the system preferences.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchFilterListener implements ActionListener {

    final SearchTypeMenu menu;
    final SearchPanel2 panel;

    SearchFilterListener(SearchTypeMenu menu, SearchPanel2 panel) {
        this.menu = menu;
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        menu.owner.searchMode = SearchTypeOption.SEARCH_TYPE_FILTER;
        menu.owner.setFilterActive(true);
        menu.owner.setHighlighterEnabled(false);
        menu.owner.applyFilterPattern();

        // The stored mode is what SearchTypeMenu.selectCurrentType later reads back.
        SystemPreferences.getInstance().setFileArchiveSearchType(menu.owner.searchMode);
    }

}
