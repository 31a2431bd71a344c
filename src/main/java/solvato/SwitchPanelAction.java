/*
 * Action listener that swaps one panel of the import dialog for another. It then packs the dialog
 * to the new panel's preferred size and centres it on the screen. In the dialog it replaces the
 * choice panel with the folder import panel.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

class SwitchPanelAction implements ActionListener {

    final JPanel removedPanel;
    final JPanel addedPanel;
    final ImportMusicDialog dialog;

    SwitchPanelAction(ImportMusicDialog dialog, JPanel removedPanel, JPanel addedPanel) {
        this.dialog = dialog;
        this.removedPanel = removedPanel;
        this.addedPanel = addedPanel;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.remove(removedPanel);
        dialog.add(addedPanel);
        dialog.pack();
        dialog.setLocationRelativeTo(null);        
    }
}
