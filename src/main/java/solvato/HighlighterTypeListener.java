/*
 * Counterpart of the filter listener for the highlighter item: it sets the shared controller to
 * highlighter mode, then highlights matches of the search field's current text.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HighlighterTypeListener implements ActionListener {
    final SearchTypeMenu2 popup;
    final GlobalFlags controller;
    final SearchField textField;

	HighlighterTypeListener(SearchTypeMenu2 popup,
			GlobalFlags controller, SearchField textField) {
		this.popup = popup;
		this.controller = controller;
		this.textField = textField;

	}

	public void actionPerformed(ActionEvent e) {
		this.controller.setSearchType(SearchType.SEARCH_TYPE_HIGHLIGHTER);
		this.controller.highlight(this.textField.getText());
	}
}
