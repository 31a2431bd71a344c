package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IdleTimerListener implements ActionListener {

    final SearchPanel2 panel;

    IdleTimerListener(SearchPanel2 panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        // Move the focus away from the search field while the main window owns the focus
        Component c = MainWindow.getInstance().getFocusOwner();
        // getFocusOwner is null while the main window is not focused. Focus moves backward from
        // the panel, not the field.
        if (c != null) {
            panel.transferFocusBackward();
        }
    }
}
