/*
 * Bound to ENTER in the search field, it opens the quick-search dialog only when the field holds
 * text.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SearchAction2 extends AbstractAction {

    final SearchPanel2 panel;

    SearchAction2(SearchPanel2 panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (panel.searchField.getText().length() > 0) {
            panel.showQuickSearchDialog();
        }
    }
}
