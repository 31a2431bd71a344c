/*
 * Returns the owning search panel to plain search mode by turning filtering and highlighting off,
 * then saves that mode in the system preferences; no pattern is reapplied.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchOffListener implements ActionListener {

    final SearchTypeMenu menu;
    final SearchPanel2 panel;

    SearchOffListener(SearchTypeMenu menu, SearchPanel2 panel) {
        this.menu = menu;
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        menu.owner.searchMode = SearchTypeOption.SEARCH_TYPE_SEARCH;
        menu.owner.setFilterActive(false);
        menu.owner.setHighlighterEnabled(false);

        SystemPreferences.getInstance().setFileArchiveSearchType(menu.owner.searchMode);
    }
}
