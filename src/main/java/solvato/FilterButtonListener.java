package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * When the filter button is pressed, fetches the popup menu for the view's controller and shows it
 * anchored at the panel's filter button.
 */
class FilterButtonListener implements ActionListener {

    final SearchPanel2 panel;

    FilterButtonListener(SearchPanel2 panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent ae) {
        FileArchivePopupMenu2 popup = FileArchivePopupMenu2.getInstance(panel.view.getController());
        popup.showForComponent(panel.filterButton);
    }
}
