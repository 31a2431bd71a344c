/*
 * Switches the owning search panel to highlighter mode. Filtering goes off, highlighting goes on,
 * the current pattern is applied as a highlight, and the mode is saved in the system preferences.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchHighlighterListener implements ActionListener {

    final SearchTypeMenu menu;
    final SearchPanel2 panel;

    SearchHighlighterListener(SearchTypeMenu menu, SearchPanel2 panel) {
        this.menu = menu;
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        menu.owner.searchMode = SearchTypeOption.SEARCH_TYPE_HIGHLIGHTER;
        menu.owner.setFilterActive(false);
        menu.owner.setHighlighterEnabled(true);

        // Unlike the filter listener, this applies no filter pattern, only the highlight.
        menu.owner.applyPatternHighlight();

        SystemPreferences.getInstance().setFileArchiveSearchType(menu.owner.searchMode);
    }
}
